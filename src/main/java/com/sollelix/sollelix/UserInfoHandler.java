package com.sollelix.sollelix;

import android.widget.Toast;

import com.sollelix.sollelix.data.UserDetailCallback;
import com.sollelix.sollelix.model.DataManager;
import com.sollelix.sollelix.model.UserInfo;

/**
 * Keeps the user the server returns as the current one.
 */
class UserInfoHandler extends UserDetailCallback {

	final SettingActivity activity;

	UserInfoHandler(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUserModified(boolean result, String msg, UserInfo user) {
		// A success with a null user changes nothing and shows nothing. Only a failure shows the
		// message.
		if (result && user != null) {
			DataManager.getInstance().setCurrentTopic(user);
		} else if (!result) {
			Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
		}
	}
}
