package com.sollelix.sollelix.adapter;

/**
 * Loads the left body show image of a nearby body show row.
 */
class LeftPhotoLoadListener extends NearbyImageLoadListener {
	/**
	 * All callbacks come from NearbyImageLoadListener; these fields are only held.
	 */
	final NearbyBodyShowAdapter adapter;
	final NearbyBodyShowHolder holder;

	LeftPhotoLoadListener(NearbyBodyShowAdapter adapter, NearbyBodyShowHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}
}
