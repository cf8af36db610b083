package com.sollelix.sollelix;

import android.view.View;

/** The gift screen's back button. */
class GiftBackListener implements View.OnClickListener {
	final GiftDisplayActivity activity;

	/**
	 * Holds the gift screen that the click closes.
	 */
	GiftBackListener(GiftDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// This only finishes the screen. No result is set for the caller.
		activity.finish();
	}
}
