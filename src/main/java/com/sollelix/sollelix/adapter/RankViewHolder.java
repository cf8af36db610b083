package com.sollelix.sollelix.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollelix.sollelix.customview.DrawImageView;

/**
 * Holds the views of one rank grid cell.
 */
class RankViewHolder {
	public DrawImageView image;
	public TextView userName;
	public TextView rankNum;
	public RelativeLayout root;

	final RankAdapter owner;

	RankViewHolder(RankAdapter owner) {
		this.owner = owner;
	}
}
