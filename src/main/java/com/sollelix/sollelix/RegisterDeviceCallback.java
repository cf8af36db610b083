package com.sollelix.sollelix;

import android.content.Context;
import android.content.Intent;

import com.android.volley.VolleyError;
import com.sollelix.sollelix.model.DataManager;
import com.sollelix.sollelix.model.UserInfo;
import com.sollelix.sollelix.operation.PreferenceStore;

/**
 * Answer of the sign-in by device id: a device that already has an account keeps its id and
 * password and enters the main screen; any other device gets the choice screen to register with a
 * gender and an age.
 */
class RegisterDeviceCallback extends com.sollelix.sollelix.data.LoginCallback {
	final InitActivity activity;

	RegisterDeviceCallback(InitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUserModified(boolean isSuccess, String message, UserInfo user) {
		if (isSuccess) {
			// The id goes both to preferences and to the application, and the user becomes current
			// before MainActivity opens.
			PreferenceStore.saveUserId(user.getUserId(), SolleLixApplication.getAppContext());
			PreferenceStore.savePassword(user.getPassword(), SolleLixApplication.getAppContext());
			SolleLixApplication.getInstance().setCurrentUserId(user.getUserId());
			DataManager.getInstance().setCurrentTopic(user);
			activity.startActivity(new Intent(activity, MainActivity.class));
			// Finished so Back from the main screen does not return here.
			activity.finish();
		} else {
			// A refused sign-in is not shown as an error; the device gets the choice screen
			// instead.
			activity.showViews();
		}
	}

	/** The server can't be reached: the network error is told and the choice screen comes back. */
	@Override
	public void onError(VolleyError error, Context context) {
		super.onError(error, context);
		activity.showViews();
	}
}
