package com.sollelix.sollelix;

import android.view.View;

/**
 * Back from PrivatePhotoActivity.
 */
class PrivatePhotoBackListener implements View.OnClickListener {

	final PrivatePhotoActivity activity;

	PrivatePhotoBackListener(PrivatePhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Finishing returns to the screen that opened the private album.
		activity.finish();
	}
}
