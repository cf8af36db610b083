package com.sollelix.sollelix;

import android.content.Intent;

/**
 * Started with the main screen: starts the message service and has the screen load its "up" list
 * and message count.
 */
class StartupThread extends Thread {
	final MainActivity activity;

	StartupThread(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The service is started before the Main broadcast tells the screen to load its lists.
		MessageService.start(SolleLixApplication.getAppContext());
		activity.sendBroadcast(new Intent("com.sollelix.sollelix.Main"));
	}
}
