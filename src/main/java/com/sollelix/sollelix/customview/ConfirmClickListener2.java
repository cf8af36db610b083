package com.sollelix.sollelix.customview;

import android.view.View;

import com.sollelix.sollelix.widget.ConfirmCallback2;

/**
 * The ok button of the confirm dialog: closes it, then confirms.
 */
class ConfirmClickListener2 implements View.OnClickListener {
	final CommonDialog dialog;
	private final ConfirmCallback2 callback;

	ConfirmClickListener2(CommonDialog dialog, ConfirmCallback2 callback) {
		this.dialog = dialog;
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		dialog.dialog.dismiss();
		callback.onConfirm();
	}
}
