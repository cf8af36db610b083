package com.sollelix.sollelix;

import com.sollelix.sollelix.customview.OnRefreshListener;

/**
 * A pull on the love show list loads it again from the first page.
 */
class ListRefreshListener implements OnRefreshListener {
	final LoveShowListActivity activity;

	ListRefreshListener(LoveShowListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		// Reset before loading, so the refresh starts again from page 1.
		activity.currentPage = 1;
		activity.loadList(0);
	}
}
