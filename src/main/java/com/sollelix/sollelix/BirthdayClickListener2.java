package com.sollelix.sollelix;

import android.view.View;

/**
 * Opens the profile form's birthday picker.
 */
class BirthdayClickListener2 implements View.OnClickListener {
	final InputUserInfoActivity activity;

	BirthdayClickListener2(InputUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showBirthdayPicker();
	}
}
