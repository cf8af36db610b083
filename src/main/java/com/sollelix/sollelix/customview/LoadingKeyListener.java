package com.sollelix.sollelix.customview;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * The back key closes the loading dialog and stops its thread.
 */
class LoadingKeyListener implements DialogInterface.OnKeyListener {

	final LoadingDialog loadingDialog;

	LoadingKeyListener(LoadingDialog loadingDialog) {
		this.loadingDialog = loadingDialog;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Acts on the key's release only, so one press dismisses once; returning true consumes it.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			loadingDialog.dismiss();
			return true;
		}
		return false;
	}
}
