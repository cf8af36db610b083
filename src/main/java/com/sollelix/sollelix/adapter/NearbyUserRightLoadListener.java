package com.sollelix.sollelix.adapter;

/**
 * Loads the right user's photo of a nearby user row.
 */
class NearbyUserRightLoadListener extends NearbyImageLoadListener {
	/**
	 * All callbacks come from NearbyImageLoadListener; these fields are only held.
	 */
	final NearbyUserAdapter adapter;
	final NearbyUserHolder holder;

	NearbyUserRightLoadListener(NearbyUserAdapter adapter, NearbyUserHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}
}
