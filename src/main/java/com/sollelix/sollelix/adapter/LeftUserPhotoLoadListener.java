package com.sollelix.sollelix.adapter;

/**
 * Loads the left poster's photo of a nearby body show row.
 */
class LeftUserPhotoLoadListener extends NearbyImageLoadListener {
	/**
	 * All callbacks come from NearbyImageLoadListener; these fields are only held here.
	 */
	final NearbyBodyShowAdapter adapter;
	final NearbyBodyShowHolder holder;

	LeftUserPhotoLoadListener(NearbyBodyShowAdapter adapter, NearbyBodyShowHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}
}
