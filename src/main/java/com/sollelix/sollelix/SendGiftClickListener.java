package com.sollelix.sollelix;

import android.content.Intent;
import android.view.View;

/**
 * Opens the gift screen to send the shown user a gift (WAY 1: the target is a user).
 */
class SendGiftClickListener implements View.OnClickListener {

	final UserSpaceActivity activity;

	SendGiftClickListener(UserSpaceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Does nothing until the user has loaded. WAY 1 tells GiftDisplayActivity that ID is a
		// user id.
		if (activity.user != null) {
			Intent intent = new Intent(activity, GiftDisplayActivity.class);
			intent.putExtra("WAY", 1);
			intent.putExtra("ID", activity.user.getUserId());
			activity.startActivity(intent);
		}
	}
}
