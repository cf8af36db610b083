package com.sollelix.sollelix;

import android.view.View;

/** The store's back button. */
class StoreBackClickListener implements View.OnClickListener {
	final StoreActivity activity;

	StoreBackClickListener(StoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Closes the store and returns to whichever screen opened it.
		activity.finish();
	}
}
