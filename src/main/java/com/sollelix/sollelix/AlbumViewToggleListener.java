package com.sollelix.sollelix;

import android.view.View;

/**
 * Switches between the square crop (pinch and drag) and the whole photo.
 */
class AlbumViewToggleListener implements View.OnClickListener {

	final AlbumActivity activity;

	AlbumViewToggleListener(AlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// After each tap exactly one view is visible; the hidden one is GONE and takes no space.
		activity.showWholePhoto = !activity.showWholePhoto;
		activity.imageView.setVisibility(activity.showWholePhoto ? View.GONE : View.VISIBLE);
		activity.albumImage.setVisibility(activity.showWholePhoto ? View.VISIBLE : View.GONE);
	}
}
