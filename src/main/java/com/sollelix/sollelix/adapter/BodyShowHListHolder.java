package com.sollelix.sollelix.adapter;

import com.sollelix.sollelix.customview.DrawImageView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * The views of one BodyShowHListAdapter cell.
 */
class BodyShowHListHolder {
	/**
	 * Filled once when the cell view is inflated, then reused through the view tag.
	 */
	DrawImageView image;
	ImageView play;
	RelativeLayout root;
	LinearLayout addRoot;

	final BodyShowHListAdapter owner;

	BodyShowHListHolder(BodyShowHListAdapter owner) {
		this.owner = owner;
	}
}
