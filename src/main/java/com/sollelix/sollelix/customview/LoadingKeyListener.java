package com.sollelix.sollelix.customview;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * The loading dialog ignores the back key: it stays until the work it waits for ends.
 */
class LoadingKeyListener implements DialogInterface.OnKeyListener {
	final LoadingDialog dialog;

	LoadingKeyListener(LoadingDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
		return keyCode == KeyEvent.KEYCODE_BACK;
	}
}
