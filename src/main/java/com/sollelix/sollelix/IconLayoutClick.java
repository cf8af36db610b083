package com.sollelix.sollelix;

/**
 * The gender icon shown without a head photo: takes or picks one (WAY 0, UploadHead).
 */
class IconLayoutClick extends HeadPhotoClick {

	/**
	 * Has the same action as a tap on the head photo itself.
	 */
	IconLayoutClick(UserSpaceFragment fragment) {
		super(fragment);
	}
}
