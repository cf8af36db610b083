package com.sollelix.sollelix.widget;

/**
 * Told which row of a list dialog was picked.
 */
public interface ListSelectCallback {
	/**
	 * position is the picked row's index in the dialog's list.
	 */
	void onListSelected(int position);
}
