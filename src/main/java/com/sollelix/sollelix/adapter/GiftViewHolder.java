package com.sollelix.sollelix.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollelix.sollelix.customview.DrawImageView;

/** The views of one gift in the grid. */
class GiftViewHolder {
	/**
	 * Set once; the view fields are null until assigned.
	 */
	final GiftAdapter adapter;
	DrawImageView image;
	LinearLayout bottom;
	LinearLayout root;
	TextView name;
	TextView info;

	GiftViewHolder(GiftAdapter adapter) {
		this.adapter = adapter;
	}
}
