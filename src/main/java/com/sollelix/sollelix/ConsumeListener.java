package com.sollelix.sollelix;

import com.sollelix.sollelix.billing.IabConsumeListener;
import com.sollelix.sollelix.billing.IabPurchase;
import com.sollelix.sollelix.billing.IabResult;

/**
 * The test product consumed: it may be bought again.
 */
class ConsumeListener implements IabConsumeListener {
	final TestActivity activity;

	ConsumeListener(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConsumeFinished(IabPurchase purchase, IabResult result) {
		// The product's sku is shown only on success; a failure logs just the result.
		if (result.isSuccess()) {
			activity.showAlert("Purchase successful: " + purchase.getSku());
		} else {
			activity.logError("Error while consuming: " + result);
		}
	}
}
