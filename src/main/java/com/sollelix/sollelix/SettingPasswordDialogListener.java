package com.sollelix.sollelix;

import com.sollelix.sollelix.callback.PasswordCallback;

/**
 * Sends the passwords typed into the dialog to the server as a password change.
 */
class SettingPasswordDialogListener implements PasswordCallback {

	final SettingPasswordClickListener owner;

	SettingPasswordDialogListener(SettingPasswordClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onConfirm(String oldPassword, String newPassword) {
		// Both passwords go to the activity exactly as typed; nothing is checked here.
		owner.activity.changePassword(oldPassword, newPassword);
	}
}
