package com.sollelix.sollelix;

import android.view.View;

/**
 * The English profile form's done button: sends the profile.
 */
class EnMoreClickListener implements View.OnClickListener {
	final InputUserInfoEnActivity activity;

	EnMoreClickListener(InputUserInfoEnActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// All work is in submitUserInfo; this only forwards the tap.
		activity.submitUserInfo();
	}
}
