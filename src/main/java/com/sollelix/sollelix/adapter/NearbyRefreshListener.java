package com.sollelix.sollelix.adapter;

import com.sollelix.sollelix.customview.OnRefreshListener;

/**
 * Reloads the nearby tab from its first page when the list is pulled down.
 */
class NearbyRefreshListener implements OnRefreshListener {
	final NearbyPagerAdapter owner;
	private final int position;

	NearbyRefreshListener(NearbyPagerAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onRefresh() {
		// Reads owner.nearbyHolder at call time, not a captured list.
		owner.refresh(owner.nearbyHolder.listView, position);
	}
}
