package com.sollelix.sollelix;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.sollelix.sollelix.model.DataManager;
import com.sollelix.sollelix.model.UserInfo;

/**
 * Answer of the login with the stored id and password: enters the main screen, or shows the
 * server's message and the choice screen.
 */
class LoginUserCallback extends com.sollelix.sollelix.data.LoginCallback {
	final InitActivity activity;

	LoginUserCallback(InitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUserModified(boolean isSuccess, String message, UserInfo user) {
		if (isSuccess) {
			// The user id is set before MainActivity starts, so the main screen opens with the
			// logged-in user in place.
			SolleLixApplication.getInstance().setCurrentUserId(user.getUserId());
			DataManager.getInstance().setCurrentTopic(user);
			activity.startActivity(new Intent(activity, MainActivity.class));
			// Finishing takes the init screen off the back stack, so Back from the main screen
			// leaves the app.
			activity.finish();
		} else {
			Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
			// On a refusal, the choice screen is shown again after the toast so the user can log
			// in by hand or register.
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
