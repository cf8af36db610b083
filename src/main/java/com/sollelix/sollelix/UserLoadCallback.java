package com.sollelix.sollelix;

import android.widget.Toast;

import com.sollelix.sollelix.data.UserDetailCallback;
import com.sollelix.sollelix.model.UserInfo;

/**
 * Shows the user the server returned and makes the screen's buttons work.
 */
class UserLoadCallback extends UserDetailCallback {

	final UserSpaceActivity activity;

	UserLoadCallback(UserSpaceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUserModified(boolean result, String msg, UserInfo user) {
		if (result && user != null) {
			// The user is set before the listeners are bound, because they read activity.user.
			activity.user = user;
			activity.showUser(user);
			activity.bindListeners();
		} else if (!result) {
			// On failure the buttons are left without the listeners this callback binds.
			Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
		}
	}
}
