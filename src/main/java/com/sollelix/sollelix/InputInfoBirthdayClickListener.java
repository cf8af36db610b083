package com.sollelix.sollelix;

import android.view.View;

/**
 * Opens the profile form's birthday picker.
 */
class InputInfoBirthdayClickListener implements View.OnClickListener {
	final InputUserInfoActivity activity;

	InputInfoBirthdayClickListener(InputUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The picker and the field it fills both belong to the activity.
		activity.showBirthdayPicker();
	}
}
