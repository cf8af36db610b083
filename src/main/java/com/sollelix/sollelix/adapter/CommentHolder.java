package com.sollelix.sollelix.adapter;

import android.widget.TextView;

import com.sollelix.sollelix.customview.DrawImageView;
import com.sollelix.sollelix.customview.MyTextView;

class CommentHolder {
	/**
	 * Views of one BodyShowCommentAdapter row; only adapter is set on creation.
	 */
	final BodyShowCommentAdapter adapter;
	DrawImageView userPhoto;
	TextView userName;
	TextView submitTime;
	MyTextView comment;

	CommentHolder(BodyShowCommentAdapter adapter) {
		this.adapter = adapter;
	}
}
