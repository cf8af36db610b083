package com.sollelix.sollelix.adapter;

import com.sollelix.sollelix.customview.DrawImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * The views of one PrivatePhotoAdapter4 cell.
 */
class PrivatePhotoHolder2 {
	DrawImageView image;
	RelativeLayout root;
	RelativeLayout shadow;
	LinearLayout addRoot;

	final PrivatePhotoAdapter4 owner;

	PrivatePhotoHolder2(PrivatePhotoAdapter4 owner) {
		this.owner = owner;
	}
}
