package com.sollelix.sollelix;

import android.view.View;

/**
 * The profile form's done button: saves the profile.
 */
class InputInfoMoreClickListener implements View.OnClickListener {
	final InputUserInfoActivity activity;

	InputInfoMoreClickListener(InputUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// All checks and sending are left to the activity.
		activity.saveProfile();
	}
}
