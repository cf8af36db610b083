package com.sollelix.sollelix;

import android.widget.AbsListView;

/**
 * Loads the next page once the list is scrolled to its last row and the server may have more.
 */
class ListScrollListener implements AbsListView.OnScrollListener {

	final BodyShowListActivity activity;

	ListScrollListener(BodyShowListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && activity.hasMore
				&& view.getLastVisiblePosition() >= view.getCount() - 1) {
			// Cleared before the request, so further idle events at the bottom cannot request the
			// same page twice.
			activity.hasMore = false;
			// The page number is moved on first, and the request gets the new number.
			activity.page++;
			activity.loadPage(activity.page);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
