package com.sollelix.sollelix;

import android.widget.CompoundButton;

/**
 * Automatic login needs the remembered password, so checking it checks the remember box too.
 */
class AutoLoginCheckListener implements CompoundButton.OnCheckedChangeListener {
	final LoginActivity activity;

	AutoLoginCheckListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.autoLoginOn = isChecked;
		// Unchecking auto-login leaves the remember box as the user set it.
		if (isChecked) {
			activity.rememberPasswordBox.setChecked(true);
		}
	}
}
