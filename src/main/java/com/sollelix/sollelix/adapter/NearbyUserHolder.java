package com.sollelix.sollelix.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollelix.sollelix.customview.DrawImageView;

/**
 * The views of one row of three users.
 */
class NearbyUserHolder {
	/**
	 * Each of the three slots has its own layout, image, play icon and name.
	 */
	RelativeLayout leftLayout, middleLayout, rightLayout;
	DrawImageView leftImage, middleImage, rightImage;
	ImageView leftPlay, middlePlay, rightPlay;
	TextView leftName, middleName, rightName;

	final NearbyUserAdapter adapter;

	NearbyUserHolder(NearbyUserAdapter adapter) {
		this.adapter = adapter;
	}
}
