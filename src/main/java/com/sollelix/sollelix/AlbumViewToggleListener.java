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
		activity.pending = !activity.pending;
		activity.imageView.setVisibility(activity.pending ? View.GONE : View.VISIBLE);
		activity.albumImage.setVisibility(activity.pending ? View.VISIBLE : View.GONE);
	}
}
