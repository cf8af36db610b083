package com.sollelix.sollelix.adapter;

/**
 * Holds back image loading while the vip list is flung and lets it go on when
 * the list slows down.
 */
class VipScrollListener extends NearbyScrollListener {

	/**
	 * Adds nothing; scroll handling is entirely NearbyScrollListener's.
	 */
	VipScrollListener(NearbyPagerAdapter owner) {
		super(owner);
	}
}
