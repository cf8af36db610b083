package com.sollelix.sollelix;

import android.content.Intent;
import android.view.View;

/**
 * The gender icon shown without a head photo: takes or picks one (WAY 0, UploadHead).
 */
class IconLayoutClick implements View.OnClickListener {

	final UserSpaceFragment fragment;

	IconLayoutClick(UserSpaceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.activity, CameraActivity.class);
		intent.putExtra("WAY", 0);
		fragment.activity.startActivity(intent);
	}
}
