package com.sollelix.sollelix;

import android.content.Intent;
import android.view.View;

/**
 * Opens the list of gifts the shown user received (WAY 2: gifts of a user).
 */
class GiftGotoClickListener implements View.OnClickListener {

	final UserSpaceActivity activity;

	GiftGotoClickListener(UserSpaceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The tap does nothing until the shown user is loaded, because its id is needed below.
		if (activity.user != null) {
			Intent intent = new Intent(activity, ReceiveGiftActivity.class);
			intent.putExtra("WAY", 2);
			intent.putExtra("ID", activity.user.getUserId());
			activity.startActivity(intent);
		}
	}
}
