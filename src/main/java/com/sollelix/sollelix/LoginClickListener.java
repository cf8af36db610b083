package com.sollelix.sollelix;

import android.view.View;

/**
 * Logs in with the entered id and password once they pass the checks.
 */
class LoginClickListener implements View.OnClickListener {
	/**
	 * Kept so the click can read the form fields and call login on the screen that owns them.
	 */
	final LoginActivity activity;

	LoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// validateInput must reject an id that is not a decimal long, or parseLong throws
		// NumberFormatException.
		if (activity.validateInput()) {
			activity.login(Long.parseLong(activity.userIdEdit.getText().toString().trim()),
					activity.passwordEdit.getText().toString().trim());
		}
	}
}
