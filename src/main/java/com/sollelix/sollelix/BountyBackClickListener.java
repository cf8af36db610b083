package com.sollelix.sollelix;

import android.view.View;

/**
 * The bounty list's back button; it only closes the screen.
 */
class BountyBackClickListener implements View.OnClickListener {
	final BountyListActivity activity;

	BountyBackClickListener(BountyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
