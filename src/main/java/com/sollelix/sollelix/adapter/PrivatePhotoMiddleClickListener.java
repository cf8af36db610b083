package com.sollelix.sollelix.adapter;

/**
 * Shows the album's photos from the tapped middle photo of a row.
 */
class PrivatePhotoMiddleClickListener extends PrivatePhotoLeftClickListener {
	PrivatePhotoMiddleClickListener(PrivatePhotoRowAdapter adapter, int position) {
		super(adapter, position);
	}

	/**
	 * Index 1 in the row, so tapping the middle photo of row n opens photo 3n+1.
	 */
	@Override
	int column() {
		return 1;
	}
}
