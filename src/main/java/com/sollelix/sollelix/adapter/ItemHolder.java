/*
 * Holds the label TextView of one TextListAdapter row for reuse.
 */
package com.sollelix.sollelix.adapter;

import android.widget.TextView;

class ItemHolder {
	public TextView label;
	
	final TextListAdapter owner;
	
	ItemHolder(TextListAdapter owner){
		this.owner = owner;
	}
}
