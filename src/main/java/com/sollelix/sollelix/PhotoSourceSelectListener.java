package com.sollelix.sollelix;

import com.sollelix.sollelix.model.Province;
import com.sollelix.sollelix.widget.RegionSelectCallback;

/**
 * Camera: the camera screen (WAY 4 ends in the UploadHeadInfo broadcast); album: the gallery, whose pick is cropped and uploaded.
 */
class PhotoSourceSelectListener implements RegionSelectCallback {

	final InputDetailPhotoClickListener owner;

	PhotoSourceSelectListener(InputDetailPhotoClickListener owner) {
		this.owner = owner;
	}

	/**
	 * The choice is told apart by comparing the text with the localized camera string; any other
	 * text opens the gallery.
	 */
	@Override
	public void onTextSelected(String text) {
		if (text.equals(owner.activity.getResources().getString(com.scr.dating.R.string.camera))) {
			android.content.Intent intent = new android.content.Intent(owner.activity, CameraActivity.class);
			intent.putExtra("WAY", 4);
			owner.activity.startActivity(intent);
		} else {
			// The picked image comes back to the activity's onActivityResult with request code 2.
			owner.activity.startActivityForResult(new android.content.Intent(android.content.Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
		}
	}

	/**
	 * Region picks play no part in this choice.
	 */
	@Override
	public void onRegionSelected(Province province) {

	}
}
