package com.sollelix.sollelix;

import android.view.View;

/**
 * Back from MinePrivatePhotoActivity.
 */
class MinePrivatePhotoBackListener implements View.OnClickListener {

	final MinePrivatePhotoActivity activity;

	MinePrivatePhotoBackListener(MinePrivatePhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Finishing returns to the screen that opened the album.
		activity.finish();
	}
}
