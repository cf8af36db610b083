package com.sollelix.sollelix.customview;

import android.view.View;

/**
 * The cancel button of the confirm dialog: closes it.
 */
class DismissClickListener implements View.OnClickListener {
	final CommonDialog dialog;

	DismissClickListener(CommonDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Only closes; no callback runs, unlike CancelClickListener.
		dialog.dialog.dismiss();
	}
}
