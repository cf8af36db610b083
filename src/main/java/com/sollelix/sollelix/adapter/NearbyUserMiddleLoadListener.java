package com.sollelix.sollelix.adapter;

/**
 * Loads the middle user's photo of a nearby user row.
 */
class NearbyUserMiddleLoadListener extends NearbyImageLoadListener {
	/**
	 * All callbacks come from NearbyImageLoadListener; these fields are only held.
	 */
	final NearbyUserAdapter adapter;
	final NearbyUserHolder holder;

	NearbyUserMiddleLoadListener(NearbyUserAdapter adapter, NearbyUserHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}
}
