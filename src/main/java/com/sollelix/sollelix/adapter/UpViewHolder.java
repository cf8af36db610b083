package com.sollelix.sollelix.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Row views of the "up" list.
 */
class UpViewHolder {
	final UpListAdapter adapter;
	ImageView upCross;
	ImageView upTag;
	TextView info;
	RelativeLayout upRoot;

	/**
	 * Only the adapter is set here; every view field starts null.
	 */
	UpViewHolder(UpListAdapter adapter) {
		this.adapter = adapter;
	}
}
