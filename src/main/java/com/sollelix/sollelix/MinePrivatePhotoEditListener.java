package com.sollelix.sollelix;

import android.view.View;

/**
 * Edit / done: switches the own private album in and out of edit mode.
 */
class MinePrivatePhotoEditListener implements View.OnClickListener {

	final MinePrivatePhotoActivity activity;

	MinePrivatePhotoEditListener(MinePrivatePhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// editMode decides what the item click listener does with a tapped photo.
		activity.toggleEditMode();
	}
}
