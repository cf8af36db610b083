package com.sollelix.sollelix.customview;

/**
 * Told the vertical scroll position of an ObservableScrollView whenever it changes.
 */
public interface ScrollListener {
	/**
	 * scrollY is the new top offset in pixels, 0 at the top.
	 */
	void onScroll(int scrollY);
}
