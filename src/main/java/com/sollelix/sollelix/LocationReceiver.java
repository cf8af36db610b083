package com.sollelix.sollelix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stores each position that LocationSvc reports in the application.
 */
class LocationReceiver extends BroadcastReceiver {
	final SolleLixApplication application;

	LocationReceiver(SolleLixApplication application) {
		this.application = application;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing extra keeps the stored value, so a partial report changes only what it
		// carries.
		application.latitude = intent.getDoubleExtra("latitude", application.latitude);
		application.longitude = intent.getDoubleExtra("longitude", application.longitude);
	}
}
