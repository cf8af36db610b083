package com.sollelix.sollelix;

import android.view.View;

/**
 * Back button of EverydayHelloActivity; it only closes the screen.
 */
class EverydayHelloBackListener implements View.OnClickListener {
	final EverydayHelloActivity activity;

	EverydayHelloBackListener(EverydayHelloActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
