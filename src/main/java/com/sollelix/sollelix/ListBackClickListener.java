package com.sollelix.sollelix;

import android.app.Activity;
import android.view.View;

/**
 * Back button for any activity: it just finishes that activity.
 */
class ListBackClickListener implements View.OnClickListener {

	final Activity activity;

	ListBackClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
