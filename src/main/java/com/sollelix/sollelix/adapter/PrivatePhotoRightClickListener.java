package com.sollelix.sollelix.adapter;

/**
 * Shows the album's photos from the tapped right photo of a row.
 */
class PrivatePhotoRightClickListener extends PrivatePhotoLeftClickListener {
	PrivatePhotoRightClickListener(PrivatePhotoRowAdapter adapter, int position) {
		super(adapter, position);
	}

	/**
	 * Index 2 in the row, so tapping the right photo of row n opens photo 3n+2.
	 */
	@Override
	int column() {
		return 2;
	}
}
