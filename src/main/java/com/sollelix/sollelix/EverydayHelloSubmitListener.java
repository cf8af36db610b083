package com.sollelix.sollelix;

import android.view.View;

/**
 * Submit button of EverydayHelloActivity; all work is in submitUserCount.
 */
class EverydayHelloSubmitListener implements View.OnClickListener {
	final EverydayHelloActivity activity;

	EverydayHelloSubmitListener(EverydayHelloActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitUserCount();
	}
}
