package com.sollelix.sollelix.customview;

import android.widget.AbsListView;

/**
 * Allows pulling the header only while the list shows its top, and hands scroll events on to the
 * listener set on the list.
 */
class PullRefreshScrollListener implements AbsListView.OnScrollListener {
	private final PullToRefreshListView listView;

	PullRefreshScrollListener(PullToRefreshListView listView) {
		this.listView = listView;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (listView.scrollListener != null) {
			listView.scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Pulling is allowed only while the first row is the first visible one; this is recomputed
		// on every scroll event.
		listView.pullEnabled = firstVisibleItem == 0;
		if (listView.scrollListener != null) {
			listView.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
