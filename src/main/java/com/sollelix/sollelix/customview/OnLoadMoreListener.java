package com.sollelix.sollelix.customview;

public interface OnLoadMoreListener {
	/**
	 * Called once per page; no new request is made before finishLoadMore.
	 */
	void onLoadMore();
}
