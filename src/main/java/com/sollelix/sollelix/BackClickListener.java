package com.sollelix.sollelix;

import android.app.Activity;
import android.view.View;

/**
 * The title bar's back arrow: closes the screen.
 */
class BackClickListener implements View.OnClickListener {

	/**
	 * Typed as Activity, so any screen can use it.
	 */
	final Activity activity;

	BackClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
