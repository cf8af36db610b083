package com.sollelix.sollelix.customview;

import android.widget.AbsListView;

/**
 * Asks for the next page, showing the footer, once the list is scrolled to within
 * visibleThreshold rows of its end; scroll events go on to the listener set on the list.
 */
class LoadMoreScrollListener implements AbsListView.OnScrollListener {
	private final PullRefreshAndLoadMoreListView listView;

	LoadMoreScrollListener(PullRefreshAndLoadMoreListView listView) {
		this.listView = listView;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (listView.outerScrollListener != null) {
			listView.outerScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Skips lists that fit on one screen. Example: threshold 2, first 15, 5 visible, 22 total:
		// 15+5+2 >= 22 asks for more.
		if (!listView.loading && listView.loadMoreListener != null && visibleItemCount < totalItemCount
				&& firstVisibleItem + visibleItemCount + listView.visibleThreshold >= totalItemCount) {
			// Stays true until finishLoadMore, so only one page is asked for at a time.
			listView.loading = true;
			listView.showFooter();
			listView.loadMoreListener.onLoadMore();
		}
		if (listView.outerScrollListener != null) {
			listView.outerScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
