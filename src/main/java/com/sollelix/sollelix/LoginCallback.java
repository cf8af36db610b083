package com.sollelix.sollelix;

import android.content.Intent;
import android.widget.Toast;

import com.sollelix.sollelix.model.DataManager;
import com.sollelix.sollelix.model.UserInfo;
import com.sollelix.sollelix.operation.PreferenceStore;

/**
 * Answer of the login form: keeps the id, and the password when it is to be remembered, and
 * enters the main screen; a refused login shows the server's message.
 */
class LoginCallback extends com.sollelix.sollelix.data.LoginCallback {
	final LoginActivity activity;
	/**
	 * The typed id is what gets stored, not an id read from the returned user.
	 */
	final long userId;
	final String password;

	LoginCallback(LoginActivity activity, long userId, String password) {
		this.activity = activity;
		this.userId = userId;
		this.password = password;
	}

	@Override
	public void onUserModified(boolean isSuccess, String message, UserInfo user) {
		if (isSuccess) {
			PreferenceStore.saveUserId(userId, SolleLixApplication.getAppContext());
			// Without remember, an empty password is saved, replacing any earlier one.
			PreferenceStore.savePassword(activity.rememberOn ? password : "", SolleLixApplication.getAppContext());
			// The logout flag is cleared on every successful login.
			PreferenceStore.setLogoutFlag(false, SolleLixApplication.getAppContext());
			SolleLixApplication.getInstance().setCurrentUserId(userId);
			DataManager.getInstance().setCurrentTopic(user);
			activity.startActivity(new Intent(activity, MainActivity.class));
			// The login screen is finished, so back from the main screen does not return to it.
			activity.finish();
		} else {
			Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
		}
	}
}
