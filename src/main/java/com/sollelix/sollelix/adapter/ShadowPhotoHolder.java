package com.sollelix.sollelix.adapter;

import com.sollelix.sollelix.customview.DrawImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * The views of one ShadowPhotoAdapter cell.
 */
class ShadowPhotoHolder {
	DrawImageView image;
	RelativeLayout root;
	RelativeLayout shadow;
	LinearLayout addRoot;

	/**
	 * The adapter that built this holder. Only ShadowPhotoAdapter cells use it.
	 */
	final ShadowPhotoAdapter owner;

	ShadowPhotoHolder(ShadowPhotoAdapter owner) {
		this.owner = owner;
	}
}
