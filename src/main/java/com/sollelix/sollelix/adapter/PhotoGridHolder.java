package com.sollelix.sollelix.adapter;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sollelix.sollelix.customview.DrawImageView;

/**
 * The views of one PhotoGridAdapter cell, with the adapter that built it.
 */
class PhotoGridHolder {
	final PhotoGridAdapter adapter;
	LinearLayout addRoot;
	DrawImageView image;
	RelativeLayout shadow;
	RelativeLayout root;

	PhotoGridHolder(PhotoGridAdapter adapter) {
		this.adapter = adapter;
	}
}
