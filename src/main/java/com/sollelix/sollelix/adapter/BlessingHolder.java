package com.sollelix.sollelix.adapter;

import com.sollelix.sollelix.customview.MyTextView2;

/**
 * Holds the views of one blessing row.
 */
class BlessingHolder {
	/**
	 * Set by BlessingListAdapter when a row view is created; this class has no logic.
	 */
	public MyTextView2 name;
	public MyTextView2 time;
	public MyTextView2 comment;

	final BlessingListAdapter owner;

	BlessingHolder(BlessingListAdapter owner) {
		this.owner = owner;
	}
}
