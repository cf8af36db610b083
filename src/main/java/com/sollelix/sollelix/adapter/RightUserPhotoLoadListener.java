package com.sollelix.sollelix.adapter;

/**
 * Loads the right poster's photo of a nearby body show row.
 */
class RightUserPhotoLoadListener extends NearbyImageLoadListener {
	/**
	 * Keeps the adapter and the row's holder. The loading callbacks come from
	 * NearbyImageLoadListener.
	 */
	final NearbyBodyShowAdapter adapter;
	final NearbyBodyShowHolder holder;

	RightUserPhotoLoadListener(NearbyBodyShowAdapter adapter, NearbyBodyShowHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}
}
