package com.sollelix.sollelix.adapter;

import android.widget.TextView;

import com.sollelix.sollelix.customview.DrawImageView;

/**
 * Holds the views of one love show row.
 */
class LoveShowHolder {
	public TextView title;
	public TextView time;
	public TextView content;
	public DrawImageView boyIcon;
	public DrawImageView girlIcon;

	/**
	 * Set once; the view fields are null until assigned.
	 */
	final LoveShowAdapter owner;

	LoveShowHolder(LoveShowAdapter owner) {
		this.owner = owner;
	}
}
