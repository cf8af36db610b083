package com.sollelix.sollelix.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of one tag cell of TagGridAdapter.
 */
class TagViewHolder {
	TextView textView;
	LinearLayout root;

	final TagGridAdapter owner;

	TagViewHolder(TagGridAdapter owner) {
		this.owner = owner;
	}
}
