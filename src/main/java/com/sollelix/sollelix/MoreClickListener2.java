package com.sollelix.sollelix;

import android.view.View;

/**
 * The profile form's done button: saves the profile.
 */
class MoreClickListener2 implements View.OnClickListener {
	final InputUserInfoActivity activity;

	MoreClickListener2(InputUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.saveProfile();
	}
}
