package com.sollelix.sollelix.widget;

/**
 * The like tab as its card adapter sees it: load the next page, show the next card.
 */
public interface LoadMoreListener {
	void onRefresh();

	void onShowNext();
}
