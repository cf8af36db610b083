package com.sollelix.sollelix;

import android.os.Handler;
import android.os.Message;

/**
 * Sets billing up again after a failed setup, up to three times.
 */
class SetupHandler extends Handler {
	final TestActivity activity;

	SetupHandler(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Allows at most three retries. The old helper is disposed before a fresh setup starts.
		if (activity.retryCount < 3) {
			activity.retryCount++;
			activity.billingHelper.dispose();
			activity.setupBilling();
		}
	}
}
