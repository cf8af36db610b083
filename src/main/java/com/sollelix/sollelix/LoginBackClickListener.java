package com.sollelix.sollelix;

import android.view.KeyEvent;
import android.view.View;

/**
 * The back button acts as the back key.
 */
class LoginBackClickListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginBackClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Routed through onKeyDown, so the button gets the same handling as the back key.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}
}
