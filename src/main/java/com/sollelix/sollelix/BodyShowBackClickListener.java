package com.sollelix.sollelix;

import android.view.View;

/**
 * The pager's back button: closes the body show pager screen.
 */
class BodyShowBackClickListener implements View.OnClickListener {

	final BodyShowViewPagerActivity activity;

	BodyShowBackClickListener(BodyShowViewPagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
