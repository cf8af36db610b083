package com.sollelix.sollelix.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollelix.sollelix.customview.DrawImageView;
import com.sollelix.sollelix.customview.XCRoundImageView;

/**
 * Views of one incoming chat row.
 */
class ComeHolder {
	TextView time;
	ImageView tagIcon;
	TextView text;
	RelativeLayout record;
	XCRoundImageView title;
	DrawImageView image;
	RelativeLayout content;
	RelativeLayout imageLayout;

	/**
	 * The adapter the row belongs to; nothing else here is set on creation.
	 */
	final ChatAdapter owner;

	ComeHolder(ChatAdapter owner) {
		this.owner = owner;
	}
}
