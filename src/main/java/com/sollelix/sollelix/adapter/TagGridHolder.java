package com.sollelix.sollelix.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of one tag cell of TagGridAdapter2.
 */
class TagGridHolder {
	TextView textView;
	LinearLayout root;

	final TagGridAdapter2 owner;

	TagGridHolder(TagGridAdapter2 owner) {
		this.owner = owner;
	}
}
