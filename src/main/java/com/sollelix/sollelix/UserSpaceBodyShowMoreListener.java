package com.sollelix.sollelix;

import android.content.Intent;
import android.view.View;

/**
 * "More" on the body show row: opens the list of the shown user's body shows.
 */
class UserSpaceBodyShowMoreListener implements View.OnClickListener {

	final UserSpaceActivity activity;

	UserSpaceBodyShowMoreListener(UserSpaceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Assumes activity.user is loaded, as it is once UserLoadCallback binds the listeners.
		Intent intent = new Intent(activity, BodyShowListActivity.class);
		intent.putExtra("NAME", activity.user.getNickName());
		intent.putExtra("USERID", activity.user.getUserId());
		activity.startActivity(intent);
	}
}
