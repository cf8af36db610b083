package com.sollelix.sollelix;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Picks a photo from the gallery instead (request code 2, then the album screen).
 */
class CameraAlbumClickListener implements View.OnClickListener {

	final CameraActivity activity;

	CameraAlbumClickListener(CameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The picked image returns to the activity's onActivityResult with request code 2, which
		// must match there.
		activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
	}
}
