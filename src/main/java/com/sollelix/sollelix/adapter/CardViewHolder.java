package com.sollelix.sollelix.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollelix.sollelix.customview.DrawImageView;
import com.sollelix.sollelix.imageswitch.MoveLayout;

/**
 * Holds the views of one like card.
 */
class CardViewHolder {
	public RelativeLayout backImage;
	public MoveLayout cardLayout;
	public DrawImageView firstImage;
	public DrawImageView secondImage;
	/**
	 * firstImage and secondImage each have their own load listener, which puts placeholders on
	 * them.
	 */
	public ImageView yesButton;
	public ImageView noButton;
	public TextView nameText;
	public TextView detailText;
	public ImageView femaleIcon;

	final LikeCardAdapter owner;

	CardViewHolder(LikeCardAdapter owner) {
		this.owner = owner;
	}
}
