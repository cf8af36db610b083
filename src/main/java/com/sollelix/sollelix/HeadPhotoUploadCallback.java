package com.sollelix.sollelix;

/**
 * Result of uploading the Mine tab's head photo: the returned user is kept and shown.
 */
class HeadPhotoUploadCallback extends MineUploadCallback {

	/**
	 * All handling comes from MineUploadCallback. This class only names the head-photo case.
	 */
	HeadPhotoUploadCallback(UserSpaceFragment fragment) {
		super(fragment);
	}
}
