package com.sollelix.sollelix.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of one tag cell of UserTagGridAdapter.
 */
class TagGridHolder {
	TextView textView;
	LinearLayout root;

	final UserTagGridAdapter owner;

	TagGridHolder(UserTagGridAdapter owner) {
		this.owner = owner;
	}
}
