package com.sollelix.sollelix.widget;

/**
 * Told when the user cancels a CommonDialog.
 */
public interface CancelCallback {
	void onCancel();
}
