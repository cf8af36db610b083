package com.sollelix.sollelix;

import android.content.Intent;
import android.view.View;

/**
 * The head photo: takes or picks a new one (WAY 0 ends in the UploadHead broadcast).
 */
class HeadPhotoClick implements View.OnClickListener {

	final UserSpaceFragment fragment;

	HeadPhotoClick(UserSpaceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.activity, CameraActivity.class);
		// WAY 0 marks the shot or pick as the head photo. The outcome comes back by broadcast, not
		// as an activity result.
		intent.putExtra("WAY", 0);
		fragment.activity.startActivity(intent);
	}
}
