package com.sollelix.sollelix;

import android.view.View;

/**
 * The shown user has no voice yet: invites them to record one.
 */
class SayClickListener implements View.OnClickListener {

	final UserSpaceActivity activity;

	SayClickListener(UserSpaceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Before the user loads, the tap does nothing.
		if (activity.user != null) {
			activity.inviteRecord();
		}
	}
}
