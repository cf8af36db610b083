package com.sollelix.sollelix.adapter;

import com.sollelix.sollelix.customview.OnLoadMoreListener;

/**
 * Asks the pager for the next page of its nearby tab when the list reaches its end.
 */
class NearbyLoadMoreListener implements OnLoadMoreListener {
	final NearbyPagerAdapter owner;
	private final int position;

	NearbyLoadMoreListener(NearbyPagerAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onLoadMore() {
		// Uses the pager's current nearbyHolder list at call time, while the tab position was
		// fixed at creation.
		owner.loadMore(owner.nearbyHolder.listView, position);
	}
}
