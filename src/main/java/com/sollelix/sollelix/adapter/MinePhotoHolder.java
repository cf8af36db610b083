package com.sollelix.sollelix.adapter;

import com.sollelix.sollelix.customview.DrawImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * The views of one MinePrivatePhotoAdapter cell.
 */
class MinePhotoHolder {
	DrawImageView image;
	RelativeLayout root;
	LinearLayout addRoot;

	/**
	 * Set once; the view fields are null until assigned.
	 */
	final MinePrivatePhotoAdapter owner;

	MinePhotoHolder(MinePrivatePhotoAdapter owner) {
		this.owner = owner;
	}
}
