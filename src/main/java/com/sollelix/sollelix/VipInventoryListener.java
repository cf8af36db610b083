package com.sollelix.sollelix;

import android.widget.Toast;

import com.sollelix.sollelix.billing.IabInventory;
import com.sollelix.sollelix.billing.IabInventoryListener;
import com.sollelix.sollelix.billing.IabResult;
import com.sollelix.sollelix.operation.EventTracker;
import com.scr.dating.R;

/**
 * Before buying a plan: an earlier purchase of it not yet consumed is consumed first (the consume
 * listener then launches the purchase); otherwise the purchase starts now.
 */
class VipInventoryListener implements IabInventoryListener {
	final VipActivity activity;

	VipInventoryListener(VipActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onQueryInventoryFinished(IabResult result, IabInventory inventory) {
		// With no helper the callback returns at once, and the loading dialog is left as it is.
		if (activity.iabHelper == null) {
			return;
		}
		if (result.isFailure()) {
			activity.loadingDialog.dismiss();
			// On a failed query the product id and the orderId value are saved through
			// EventTracker before the list refreshes and the message shows.
			EventTracker.saveProductId(activity.productId, SolleLixApplication.getAppContext());
			EventTracker.saveItemType(activity.orderId, SolleLixApplication.getAppContext());
			activity.refreshVipList(1);
			Toast.makeText(activity, activity.getResources().getString(R.string.pay_info1), Toast.LENGTH_LONG).show();
		} else if (inventory.hasPurchase(activity.productId)) {
			// An unconsumed earlier purchase of the product must be consumed before it can be
			// bought again. The consume listener, not this one, then starts the purchase.
			activity.iabHelper.consumeAsync(inventory.getPurchase(activity.productId), activity.iabQueryListener);
		} else {
			// Reached only when the query succeeded and no earlier purchase of this product is
			// held.
			activity.iabHelper.launchPurchaseFlow(activity, activity.productId, activity.orderId, 10002, activity.iabPurchaseListener, "");
		}
	}
}
