package com.sollelix.sollelix.customview;

import android.view.View;

import com.sollelix.sollelix.widget.CancelCallback;

/**
 * The cancel button of the two-button dialog: closes it, then cancels.
 */
class CancelClickListener implements View.OnClickListener {
	final CommonDialog dialog;
	private final CancelCallback callback;

	CancelClickListener(CommonDialog dialog, CancelCallback callback) {
		this.dialog = dialog;
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		// Dismissed before the callback runs, so onCancel finds the dialog already closed.
		dialog.dialog.dismiss();
		callback.onCancel();
	}
}
