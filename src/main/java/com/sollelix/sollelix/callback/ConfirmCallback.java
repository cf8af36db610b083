package com.sollelix.sollelix.callback;

/**
 * Told that the filter dialog's OK button was pressed.
 */
public interface ConfirmCallback {
	/**
	 * No values are passed; only the press itself is reported.
	 */
	void onConfirm();
}
