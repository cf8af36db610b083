package com.sollelix.sollelix.widget;

/**
 * A screen showing the "up" list, told to bring it up to date after an item was closed.
 */
public interface OnUpdateListener {
	void refreshUpStatus();
}
