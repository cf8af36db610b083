package com.sollelix.sollelix;

import android.view.View;

import java.util.HashMap;

/**
 * Logs the user out on the server; SettingLogoutCallback then clears the session and opens the
 * login screen.
 */
class SettingLogoutClickListener implements View.OnClickListener {

	final SettingActivity activity;

	SettingLogoutClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Sends no parameters. The session is cleared in SettingLogoutCallback after the server
		// answers.
		activity.apiHelper.logout(new HashMap(), activity, new SettingLogoutCallback(activity));
	}
}
