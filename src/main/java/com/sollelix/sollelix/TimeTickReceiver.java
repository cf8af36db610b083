package com.sollelix.sollelix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * On each time tick, starts AppRunService again if it is no longer running.
 */
class TimeTickReceiver extends BroadcastReceiver {
	final SolleLixApplication application;

	TimeTickReceiver(SolleLixApplication application) {
		this.application = application;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Runs on every broadcast received. The application decides whether the service needs
		// starting again.
		application.startAppRunServiceIfNeeded(context);
	}
}
