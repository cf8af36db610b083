package com.sollelix.sollelix.widget;

/**
 * Told when the user confirms a CommonDialog.
 */
public interface ConfirmCallback2 {
	void onConfirm();
}
