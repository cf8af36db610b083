package com.sollelix.sollelix;

import android.view.View;

/**
 * Opens the date picker for the birthday.
 */
class BirthdayClickListener implements View.OnClickListener {

	final InputUserDetailActivity activity;

	BirthdayClickListener(InputUserDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// All picker setup lives in showDatePicker.
		activity.showDatePicker();
	}
}
