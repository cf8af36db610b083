package com.sollelix.sollelix.adapter;

import android.widget.TextView;

/**
 * Row views of the pop-up list.
 */
class PopupItemHolder {
	final PopupListAdapter adapter;
	TextView textView;

	PopupItemHolder(PopupListAdapter adapter) {
		this.adapter = adapter;
	}
}
