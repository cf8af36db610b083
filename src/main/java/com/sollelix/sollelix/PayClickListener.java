package com.sollelix.sollelix;

import android.view.View;

/**
 * The payment test button: buys the test product.
 */
class PayClickListener implements View.OnClickListener {
	final TestActivity activity;

	PayClickListener(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The popup shows before the purchase starts; PurchaseListener dismisses it when the
		// purchase ends.
		activity.popupView.show(activity);
		activity.launchPurchase();
	}
}
