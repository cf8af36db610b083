package com.sollelix.sollelix;

import android.view.View;

/**
 * Back from UserSpacePrivatePhotoActivity.
 */
class BackButtonClickListener implements View.OnClickListener {

	final UserSpacePrivatePhotoActivity activity;

	BackButtonClickListener(UserSpacePrivatePhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Closes this screen and returns to the one below.
		activity.finish();
	}
}
