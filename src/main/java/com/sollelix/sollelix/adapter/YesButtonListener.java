package com.sollelix.sollelix.adapter;

import android.view.View;

/**
 * Likes the user of the card whose button was pressed; the next card shows once the like is done.
 */
class YesButtonListener implements View.OnClickListener {
	final LikeCardAdapter owner;

	YesButtonListener(LikeCardAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// The button's tag must be the user id as a Long; any other type fails the cast.
		owner.likeUser((Long) v.getTag(), true);
	}
}
