package com.sollelix.sollelix.callback;

/**
 * Gets the old and the new password typed into the password dialog when OK is pressed.
 */
public interface PasswordCallback {
	/**
	 * Argument order matters: the old password comes first, then the new one.
	 */
	void onConfirm(String oldPassword, String newPassword);
}
