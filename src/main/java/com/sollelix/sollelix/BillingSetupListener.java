package com.sollelix.sollelix;

import com.sollelix.sollelix.billing.IabResult;
import com.sollelix.sollelix.billing.IabSetupListener;

/**
 * The payment test's billing setup: once set up, it looks for purchases not yet consumed; a
 * failed setup is shown and tried again after a delay.
 */
class BillingSetupListener implements IabSetupListener {
	final TestActivity activity;

	BillingSetupListener(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSetupFinished(IabResult result) {
		if (!result.isSuccess()) {
			activity.logError("Problem setting up in-app billing: " + result);
			// Returns before any inventory query; message 0 brings the retry after delayMillis.
			activity.handler.sendEmptyMessageDelayed(0, activity.delayMillis);
			return;
		}
		// Without a helper no query runs.
		if (activity.billingHelper != null) {
			activity.billingHelper.queryInventoryAsync(activity.setupListener);
		}
	}
}
