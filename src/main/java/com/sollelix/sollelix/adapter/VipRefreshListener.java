package com.sollelix.sollelix.adapter;

import com.sollelix.sollelix.customview.OnRefreshListener;

/**
 * Reloads the vip tab from its first page when the list is pulled down.
 */
class VipRefreshListener implements OnRefreshListener {
	final NearbyPagerAdapter owner;
	private final int position;

	VipRefreshListener(NearbyPagerAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onRefresh() {
		// Looks up the vip list at call time; vipHolder must already hold it.
		owner.refresh(owner.vipHolder.listView, position);
	}
}
