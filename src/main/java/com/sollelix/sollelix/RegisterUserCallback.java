package com.sollelix.sollelix;

import android.content.Intent;
import android.widget.Toast;

import com.sollelix.sollelix.model.DataManager;
import com.sollelix.sollelix.model.UserInfo;
import com.sollelix.sollelix.operation.PreferenceStore;
import com.sollelix.sollelix.util.Preferences;

/**
 * Answer of the registration: keeps the new id and password and opens the profile form in the
 * app's language.
 */
class RegisterUserCallback extends com.sollelix.sollelix.data.RegisterCallback {
	final InitActivity activity;

	RegisterUserCallback(InitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUserModified(boolean isSuccess, String message, UserInfo user) {
		if (isSuccess) {
			PreferenceStore.saveUserId(user.getUserId(), SolleLixApplication.getAppContext());
			PreferenceStore.savePassword(user.getPassword(), SolleLixApplication.getAppContext());
			SolleLixApplication.getInstance().setCurrentUserId(user.getUserId());
			DataManager.getInstance().setCurrentTopic(user);
			// The language defaults to "zh": only "en" opens the English form, and any other or
			// missing value opens the other form.
			if (Preferences.getString("language", "zh").equals("en")) {
				activity.startActivity(new Intent(activity, InputUserInfoEnActivity.class));
			} else {
				activity.startActivity(new Intent(activity, InputUserInfoActivity.class));
			}
			activity.finish();
		} else {
			// On failure the server's message shows and the screen stays open for another try.
			Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
		}
	}
}
