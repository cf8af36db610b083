package com.sollelix.sollelix;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

/**
 * The own private photo row: the first cell adds a photo through the camera (WAY 1, the
 * UploadPrivate broadcast); the others show the photos, starting at the tapped one.
 */
class PrivatePhotoItemClick implements AdapterView.OnItemClickListener {

	final UserSpaceFragment fragment;

	PrivatePhotoItemClick(UserSpaceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Cell 0 is the add cell, so photo cells start at 1.
		if (position == 0) {
			Intent intent = new Intent(fragment.activity, CameraActivity.class);
			intent.putExtra("WAY", 1);
			fragment.activity.startActivity(intent);
		} else if (fragment.user != null) {
			Intent intent = new Intent(fragment.activity, PhotoDisplayViewPagerActivity.class);
			// Copied into an ArrayList because putStringArrayListExtra takes only that type.
			intent.putStringArrayListExtra("LIST", new ArrayList<String>(fragment.user.getPrivatePhotos()));
			// Cell 3 is the third photo, index 2 in LIST, hence the minus one.
			intent.putExtra("NUM", position - 1);
			fragment.activity.startActivity(intent);
		}
	}
}
