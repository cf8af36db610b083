package com.sollelix.sollelix;

import android.view.View;

/**
 * Leaves the profile form.
 */
class BackClickListener2 implements View.OnClickListener {
	final InputUserInfoActivity activity;

	BackClickListener2(InputUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
