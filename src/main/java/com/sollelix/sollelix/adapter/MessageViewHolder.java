package com.sollelix.sollelix.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.sollelix.sollelix.customview.DrawImageView;

/**
 * Views of one row of the message list.
 */
class MessageViewHolder {
	DrawImageView image;
	ImageView number;
	ImageView icon;
	TextView info;
	TextView name;
	TextView time;

	/**
	 * Set once; the view fields are null until assigned.
	 */
	final MessageAdapter owner;

	MessageViewHolder(MessageAdapter owner) {
		this.owner = owner;
	}
}
