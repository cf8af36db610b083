package com.sollelix.sollelix.widget;

/**
 * The user space, told to load the profile again when it changed.
 */
public interface LocationInfo {
	void refresh();
}
