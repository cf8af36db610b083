package com.sollelix.sollelix;

import android.view.View;

/**
 * Cancel: back to the camera without using the photo.
 */
class AlbumCancelClickListener implements View.OnClickListener {

	final AlbumActivity activity;

	AlbumCancelClickListener(AlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// No result is set before closing.
		activity.finish();
	}
}
