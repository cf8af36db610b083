package com.sollelix.sollelix;

import android.view.View;

/**
 * Opens the English profile form's birthday picker.
 */
class EnBirthdayClickListener implements View.OnClickListener {
	final InputUserInfoEnActivity activity;

	EnBirthdayClickListener(InputUserInfoEnActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// All picker work is in the activity; this only forwards the tap.
		activity.showBirthdayPicker();
	}
}
