package com.sollelix.sollelix.customview;

public interface OnRefreshListener {
	/**
	 * Listener for the pull-to-refresh list's refresh request.
	 */
	void onRefresh();
}
