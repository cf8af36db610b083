package com.sollelix.sollelix.adapter;

import com.sollelix.sollelix.customview.DrawImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * The views of one GiftWallAdapter cell.
 */
class GiftWallHolder {
	DrawImageView image;
	RelativeLayout root;
	/**
	 * The shared layout has shadow and addRoot; GiftWallAdapter always hides both.
	 */
	RelativeLayout shadow;
	LinearLayout addRoot;

	final GiftWallAdapter owner;

	GiftWallHolder(GiftWallAdapter owner) {
		this.owner = owner;
	}
}
