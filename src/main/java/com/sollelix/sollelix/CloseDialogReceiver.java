package com.sollelix.sollelix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * When the home key sends the main screen to the background, keeps the service running that
 * fetches new messages.
 */
class CloseDialogReceiver extends BroadcastReceiver {
	final MainActivity activity;

	CloseDialogReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Comparing on the literal keeps a null reason from throwing; other reasons are ignored.
		if ("homekey".equals(intent.getStringExtra("reason"))) {
			SolleLixApplication.getInstance().startAppRunServiceIfNeeded(SolleLixApplication.getAppContext());
		}
	}
}
