package com.sollelix.sollelix.widget;

/**
 * Receives the age chosen in the age pop-up.
 */
public interface AgeSelectCallback {
	/**
	 * The chosen age arrives as a whole number.
	 */
	void onAgeSelected(int age);
}
