package com.sollelix.sollelix.customview;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * The back key closes the dialog.
 */
class RecordDialogKeyListener implements DialogInterface.OnKeyListener {

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			dialog.dismiss();
			return true;
		}
		return false;
	}
}
