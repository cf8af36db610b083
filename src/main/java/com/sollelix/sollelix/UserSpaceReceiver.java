package com.sollelix.sollelix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * "com.sollelix.sollelix.UserSpace": the views, with the up list, are set again and the shown user
 * loaded again.
 */
class UserSpaceReceiver extends BroadcastReceiver {

	final UserSpaceActivity activity;

	UserSpaceReceiver(UserSpaceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The views are found again first. With no user loaded yet, nothing is reloaded.
		activity.findViews();
		if (activity.user != null) {
			activity.loadUser(activity.user.getUserId());
		}
	}
}
