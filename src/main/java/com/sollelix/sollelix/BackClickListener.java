package com.sollelix.sollelix;

import android.app.Activity;
import android.view.View;

/**
 * Closes the screen it is attached to.
 */
class BackClickListener implements View.OnClickListener {

	final Activity activity;

	BackClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
