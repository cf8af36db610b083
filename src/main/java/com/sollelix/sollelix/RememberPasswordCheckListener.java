package com.sollelix.sollelix;

import android.widget.CompoundButton;

/**
 * Remembers the password or not; without a remembered password there is no automatic login.
 */
class RememberPasswordCheckListener implements CompoundButton.OnCheckedChangeListener {
	final LoginActivity activity;

	RememberPasswordCheckListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.rememberOn = isChecked;
		if (!isChecked) {
			// Unchecking remember also unchecks auto-login; checking it leaves auto-login as it
			// was.
			activity.autoLoginBox.setChecked(false);
		}
	}
}
