package com.sollelix.sollelix.adapter;

/**
 * Loads the right body show image of a nearby body show row.
 */
class RightPhotoLoadListener extends NearbyImageLoadListener {
	/**
	 * Keeps the adapter and the row's holder. The loading callbacks come from
	 * NearbyImageLoadListener.
	 */
	final NearbyBodyShowAdapter adapter;
	final NearbyBodyShowHolder holder;

	RightPhotoLoadListener(NearbyBodyShowAdapter adapter, NearbyBodyShowHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}
}
