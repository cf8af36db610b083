package com.sollelix.sollelix;

/**
 * The poster's photo of the body show: as HeadPhotoLoadingListener.
 */
class UserPhotoLoadingListener extends HeadPhotoLoadingListener {

	UserPhotoLoadingListener(BodyShowActivity thisActivity) {
		super(thisActivity, thisActivity.userPhoto);
	}
}
