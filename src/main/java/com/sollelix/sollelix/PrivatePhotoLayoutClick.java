package com.sollelix.sollelix;

/**
 * The private album row: opens the own private album.
 */
class PrivatePhotoLayoutClick extends PrivatePhotoGotoClick {

	/**
	 * Adds nothing, so tapping the row acts exactly like the arrow.
	 */
	PrivatePhotoLayoutClick(UserSpaceFragment fragment) {
		super(fragment);
	}
}
