package com.sollelix.sollelix.customview;

import android.view.View;

import com.sollelix.sollelix.widget.ConfirmCallback2;

/**
 * The ok button of the notice dialog: closes it, then confirms.
 */
class NoticeOkListener implements View.OnClickListener {
	final CommonDialog dialog;
	private final ConfirmCallback2 callback;

	NoticeOkListener(CommonDialog dialog, ConfirmCallback2 callback) {
		this.dialog = dialog;
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		dialog.dialog.dismiss();
		callback.onConfirm();
	}
}
