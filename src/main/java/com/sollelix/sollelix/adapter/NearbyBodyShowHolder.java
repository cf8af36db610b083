package com.sollelix.sollelix.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollelix.sollelix.customview.DrawImageView;

/**
 * The views of one row of two body shows.
 */
class NearbyBodyShowHolder {
	/**
	 * Each side has its own layout, image, user photo, name and play icon.
	 */
	RelativeLayout leftLayout, rightLayout;
	DrawImageView leftImage, leftUserPhoto, rightImage, rightUserPhoto;
	TextView leftUserName, rightUserName;
	ImageView leftPlay, rightPlay;

	final NearbyBodyShowAdapter adapter;

	NearbyBodyShowHolder(NearbyBodyShowAdapter adapter) {
		this.adapter = adapter;
	}
}
