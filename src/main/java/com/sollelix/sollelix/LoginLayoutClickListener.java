package com.sollelix.sollelix;

import android.content.Intent;
import android.view.View;

/**
 * Opens the login screen for users who already have an account.
 */
class LoginLayoutClickListener implements View.OnClickListener {
	final InitActivity activity;

	LoginLayoutClickListener(InitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The init screen is not finished, so Back from login returns to it.
		activity.startActivity(new Intent(activity, LoginActivity.class));
	}
}
