package com.sollelix.sollelix.adapter;

import android.widget.AbsListView;

/**
 * Holds back image loading while the vip list is flung and lets it go on when
 * the list slows down.
 */
class VipScrollListener implements AbsListView.OnScrollListener {
	final NearbyPagerAdapter owner;

	VipScrollListener(NearbyPagerAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_FLING) {
			owner.imageLoader.pause();
		} else {
			owner.imageLoader.resume();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
