package com.sollelix.sollelix;

import com.sollelix.sollelix.billing.IabPurchase;
import com.sollelix.sollelix.billing.IabPurchaseListener;
import com.sollelix.sollelix.billing.IabResult;

/**
 * The end of the test purchase: a paid product is consumed, a failure shown.
 */
class PurchaseListener implements IabPurchaseListener {
	final TestActivity activity;

	PurchaseListener(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPurchaseFinished(IabResult result, IabPurchase purchase) {
		// Dismissed first, so the popup also closes on failure.
		activity.popupView.dismiss();
		if (result.isFailure()) {
			activity.logError("Error purchasing: " + result);
			return;
		}
		// Consumed at once so the test product can be bought again; the result goes to
		// consumeListener.
		activity.billingHelper.consumeAsync(purchase, activity.consumeListener);
	}
}
