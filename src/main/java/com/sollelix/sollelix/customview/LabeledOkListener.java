package com.sollelix.sollelix.customview;

import android.view.View;

import com.sollelix.sollelix.widget.ConfirmCallback2;

/**
 * The labelled button of the one-button dialog: closes it, then confirms.
 */
class LabeledOkListener implements View.OnClickListener {
	final CommonDialog dialog;
	private final ConfirmCallback2 callback;

	LabeledOkListener(CommonDialog dialog, ConfirmCallback2 callback) {
		this.dialog = dialog;
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		dialog.dialog.dismiss();
		callback.onConfirm();
	}
}
