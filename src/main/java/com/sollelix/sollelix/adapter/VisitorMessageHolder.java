package com.sollelix.sollelix.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.sollelix.sollelix.customview.DrawImageView;

/** The views of one visitor. */
class VisitorMessageHolder {
	/**
	 * Only the adapter is set on creation; all six view fields start null.
	 */
	final VisitorMessageAdapter adapter;
	DrawImageView image;
	ImageView readMark;
	ImageView icon;
	TextView info;
	TextView name;
	TextView time;

	VisitorMessageHolder(VisitorMessageAdapter adapter) {
		this.adapter = adapter;
	}
}
