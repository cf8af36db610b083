package com.sollelix.sollelix;

import android.content.Intent;
import android.view.View;

/**
 * Switches the main screen to tab 4.
 */
class TabUserClickListener implements View.OnClickListener {
	final MainActivity activity;

	TabUserClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Calls onNewIntent directly instead of starting the activity, so no new screen is
		// created.
		activity.onNewIntent(new Intent(activity, MainActivity.class).putExtra("POS", 4));
	}
}
