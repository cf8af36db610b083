package com.sollelix.sollelix.widget;

/**
 * The gift screen, told to refresh when the coin balance changed.
 */
public interface GiftInfo {
	void refresh();
}
