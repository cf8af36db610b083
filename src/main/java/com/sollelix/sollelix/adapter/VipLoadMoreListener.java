package com.sollelix.sollelix.adapter;

import com.sollelix.sollelix.customview.OnLoadMoreListener;

/**
 * Asks the pager for the next page of its vip tab when the list reaches its end.
 */
class VipLoadMoreListener implements OnLoadMoreListener {
	final NearbyPagerAdapter owner;
	private final int position;

	VipLoadMoreListener(NearbyPagerAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onLoadMore() {
		// The list is looked up at each call, so vipHolder must be set before the list's end is
		// reached.
		owner.loadMore(owner.vipHolder.listView, position);
	}
}
