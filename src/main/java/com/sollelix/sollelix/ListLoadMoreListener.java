package com.sollelix.sollelix;

import com.sollelix.sollelix.customview.OnLoadMoreListener;

/**
 * Scrolling to the end of the love show list loads its next page.
 */
class ListLoadMoreListener implements OnLoadMoreListener {
	final LoveShowListActivity activity;

	ListLoadMoreListener(LoveShowListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		// Type 1 is the load-more case. Type 0 is kept for the first load and for refresh.
		activity.loadList(1);
	}
}
