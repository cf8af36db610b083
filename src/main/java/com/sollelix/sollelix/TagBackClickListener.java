package com.sollelix.sollelix;

import android.view.View;

/**
 * Back from the tag choice without keeping it.
 */
class TagBackClickListener implements View.OnClickListener {

	final TagSelectActivity activity;

	TagBackClickListener(TagSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Finishes without setting a result or touching the tags in DataManager.
		activity.finish();
	}
}
