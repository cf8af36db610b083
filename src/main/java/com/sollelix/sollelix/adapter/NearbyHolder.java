package com.sollelix.sollelix.adapter;

import com.sollelix.sollelix.customview.ChildPListView;

/**
 * The list of one page of the nearby pager.
 */
class NearbyHolder {
	/**
	 * Null until assigned; only owner is set on creation.
	 */
	ChildPListView listView;

	final NearbyPagerAdapter owner;

	NearbyHolder(NearbyPagerAdapter owner) {
		this.owner = owner;
	}
}
