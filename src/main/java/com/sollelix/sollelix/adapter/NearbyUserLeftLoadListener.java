package com.sollelix.sollelix.adapter;

/**
 * Loads the left user's photo of a nearby user row.
 */
class NearbyUserLeftLoadListener extends NearbyImageLoadListener {
	/**
	 * All callbacks come from NearbyImageLoadListener; these fields are only held.
	 */
	final NearbyUserAdapter adapter;
	final NearbyUserHolder holder;

	NearbyUserLeftLoadListener(NearbyUserAdapter adapter, NearbyUserHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}
}
