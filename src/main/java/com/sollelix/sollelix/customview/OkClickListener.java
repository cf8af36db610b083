package com.sollelix.sollelix.customview;

import android.view.View;

import com.sollelix.sollelix.widget.DialogConfirmCallback;

/**
 * The ok button of the two-button dialog: closes it, then confirms.
 */
class OkClickListener implements View.OnClickListener {
	final CommonDialog dialog;
	private final DialogConfirmCallback callback;

	OkClickListener(CommonDialog dialog, DialogConfirmCallback callback) {
		this.dialog = dialog;
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		// Dismissed before the callback runs, so onConfirm finds the dialog already closed.
		dialog.dialog.dismiss();
		callback.onConfirm();
	}
}
