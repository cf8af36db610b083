package com.sollelix.sollelix;

import android.widget.CompoundButton;

/**
 * Keeps the box state for SayHiOkClickListener, which reads it on OK.
 */
class SayHiCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

	final BodyShowSayHiActivity activity;

	SayHiCheckedChangeListener(BodyShowSayHiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.sayHiChecked = isChecked;
	}
}
