package com.sollelix.sollelix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Told to close the repay screen. */
class RepayBroadcastReceiver extends BroadcastReceiver {
	final RePayActivity activity;

	RepayBroadcastReceiver(RePayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The intent's content is ignored; any delivery closes the screen.
		activity.finish();
	}
}
