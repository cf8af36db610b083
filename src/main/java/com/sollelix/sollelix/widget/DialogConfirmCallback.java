package com.sollelix.sollelix.widget;

/**
 * Told when the user confirms a CommonDialog.
 */
public interface DialogConfirmCallback {
	void onConfirm();
}
