package com.sollelix.sollelix.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollelix.sollelix.customview.ChildScrollView;
import com.sollelix.sollelix.customview.DrawImageView;
import com.sollelix.sollelix.customview.ParentRelativeLayout;

/**
 * Holds the views of one BodyShowListAdapter row. Only adapter is set on creation; every view
 * field stays null until it is assigned.
 */
class BodyShowViewHolder {
	final BodyShowListAdapter adapter;
	ParentRelativeLayout root;
	ChildScrollView scrollView;
	ImageView more;
	ImageView play;
	LinearLayout noneLayout;
	LinearLayout sendGift;
	LinearLayout sayHello;
	LinearLayout vipLayout;
	LinearLayout vipGift;
	LinearLayout vipLike;
	LinearLayout vipEdit;
	DrawImageView userPhoto;
	DrawImageView headPhoto;
	TextView userName;
	TextView submitTime;
	TextView title;
	TextView giftCount;
	TextView likeCount;
	TextView vipGiftCount;
	TextView vipLikeCount;
	TextView vipEditCount;

	BodyShowViewHolder(BodyShowListAdapter adapter) {
		this.adapter = adapter;
	}
}
