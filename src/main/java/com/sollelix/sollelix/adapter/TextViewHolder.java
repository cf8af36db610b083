package com.sollelix.sollelix.adapter;

import android.widget.TextView;

/**
 * The text of one row of a dialog list.
 */
class TextViewHolder {
	TextView text;

	final DialogListAdapter owner;

	TextViewHolder(DialogListAdapter owner) {
		this.owner = owner;
	}
}
