package com.sollelix.sollelix.adapter;

import com.sollelix.sollelix.customview.DrawImageView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * The views of one BodyShowAdapter2 cell.
 */
class BodyShowHolder2 {
	DrawImageView image;
	ImageView play;
	RelativeLayout root;
	LinearLayout addRoot;

	final BodyShowAdapter2 owner;

	BodyShowHolder2(BodyShowAdapter2 owner) {
		this.owner = owner;
	}
}
