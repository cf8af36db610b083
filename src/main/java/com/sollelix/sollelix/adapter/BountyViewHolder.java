package com.sollelix.sollelix.adapter;

import android.widget.TextView;

/**
 * Holds the views of one bounty row.
 */
class BountyViewHolder {
	public TextView title;
	public TextView claim;
	public TextView description;
	public TextView progress;
	public TextView button;

	/**
	 * The adapter these views belong to; it is set once.
	 */
	final BountyAdapter owner;

	BountyViewHolder(BountyAdapter owner) {
		this.owner = owner;
	}
}
