package com.sollelix.sollelix;

import android.view.View;

import com.sollelix.sollelix.operation.BodyShowHelper;

/**
 * OK: sends the hello with the body show. With the box checked the choice is remembered, so later
 * uploads send the hello without asking.
 */
class SayHiOkClickListener implements View.OnClickListener {

	final BodyShowSayHiActivity activity;

	SayHiOkClickListener(BodyShowSayHiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.sayHiChecked) {
			// Remembered only when checked; with the box unchecked the next upload asks again.
			BodyShowHelper.setSayHiDone(SolleLixApplication.getAppContext());
		}
		// Progress shows before the hello is sent.
		activity.progressDialog.show(activity);
		activity.sendSayHi();
	}
}
