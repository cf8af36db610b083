package com.sollelix.sollelix;

import android.view.View;

/**
 * Leaves the profile form.
 */
class InputInfoBackClickListener implements View.OnClickListener {
	final InputUserInfoActivity activity;

	InputInfoBackClickListener(InputUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Finishes without saving. Only the done button saves.
		activity.finish();
	}
}
