package com.sollelix.sollelix;

import android.widget.CompoundButton;

/**
 * Keeps the protocol agreement in step with the agree box.
 */
class AgreeCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final InitActivity activity;

	AgreeCheckedListener(InitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Follows every change, so unchecking withdraws an earlier agreement.
		activity.protocolAgreed = isChecked;
	}
}
