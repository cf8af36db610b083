package com.sollelix.sollelix.adapter;

import com.sollelix.sollelix.customview.DrawImageView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * The views of one BodyShowAdapter cell.
 */
class BodyShowHolder {
	DrawImageView image;
	ImageView play;
	RelativeLayout root;
	LinearLayout addRoot;

	/**
	 * Holds the same four views as BodyShowHListHolder, for BodyShowAdapter cells.
	 */
	final BodyShowAdapter owner;

	BodyShowHolder(BodyShowAdapter owner) {
		this.owner = owner;
	}
}
