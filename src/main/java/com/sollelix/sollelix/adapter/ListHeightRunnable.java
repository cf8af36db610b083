package com.sollelix.sollelix.adapter;

/**
 * Sizes the page's comment list to all its rows once the page has been laid out.
 */
class ListHeightRunnable implements Runnable {

	final BodyShowPagerAdapter adapter;
	private final BodyShowPageHolder holder;

	ListHeightRunnable(BodyShowPagerAdapter adapter, BodyShowPageHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void run() {
		// Reads holder.commentListView when it runs, not when it is created.
		adapter.fixListViewHeight(holder.commentListView);
	}
}
