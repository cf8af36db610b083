package com.sollelix.sollelix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * On the "BodyShow" broadcast (the up list or the user's VIP state changed) the header pager and
 * the VIP section are built again, and the post shown stays.
 */
class BodyShowReceiver extends BroadcastReceiver {

	final BodyShowActivity activity;

	BodyShowReceiver(BodyShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.initViews();
		// initViews rebuilds the screen, so the current post is shown again afterwards.
		activity.showBodyShow(activity.currentBodyShow);
	}
}
