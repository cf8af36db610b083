/*
 * Acts on the inventory query that starts a coin purchase. A failed query reports the failure,
 * stores the pending product through EventTracker and closes the loading dialog. A successful
 * query either consumes an owned purchase of pendingProductId, handing control to
 * CoinsConsumeListener, or sets billingBusy and launches the purchase flow with queryListener as
 * the callback.
 */
package com.sollelix.sollelix;

import android.util.Log;
import android.widget.Toast;

import com.sollelix.sollelix.billing.IabInventory;
import com.sollelix.sollelix.billing.IabInventoryListener;
import com.sollelix.sollelix.billing.IabResult;
import com.sollelix.sollelix.operation.EventTracker;
import com.scr.dating.R;

class CoinsInventoryListener implements IabInventoryListener {
    final CoinsPriceListActivity activity;

    CoinsInventoryListener(CoinsPriceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onQueryInventoryFinished(IabResult result, IabInventory inventory) {
        if (inventory == null || result == null) {
            return;
        }
        Log.d("", "Query inventory finished.");
        // With no billingHelper the method returns without dismissing the loading dialog.
        if (activity.billingHelper == null)
            return;
        // Response code 6 is checked before isFailure, so it takes this branch. It repeats the
        // failure handling and also records an analytics event.
        if (result.getResponse() == 6) {
            Toast.makeText(activity, activity.getResources().getString(R.string.pay_info1), Toast.LENGTH_LONG).show();
            EventTracker.saveProductId(activity.pendingProductId, SolleLixApplication.getAppContext());
            EventTracker.saveItemType("inapp", SolleLixApplication.getAppContext());
            activity.updateLocalProductList(1);
            if (activity.loadingDialog != null)
                activity.loadingDialog.dismiss();
            com.umeng.analytics.MobclickAgent.onEvent(SolleLixApplication.getAppContext(), "Pay_Error_IapNotInt");
        } else if (result.isFailure()) {
            Toast.makeText(activity, activity.getResources().getString(R.string.pay_info1), Toast.LENGTH_LONG).show();
            EventTracker.saveProductId(activity.pendingProductId, SolleLixApplication.getAppContext());
            EventTracker.saveItemType("inapp", SolleLixApplication.getAppContext());
            activity.updateLocalProductList(1);
            if (activity.loadingDialog != null)
                activity.loadingDialog.dismiss();
        } else {
            Log.d("", "Query inventory was successful.");
            // An owned purchase of the same product is consumed first. billingBusy is not set on
            // this path, so CoinsConsumeListener launches the new purchase after the consumption.
            if (inventory.hasPurchase(activity.pendingProductId)) {
                activity.billingHelper.consumeAsync(inventory.getPurchase(activity.pendingProductId), activity.consumeListener);
                return;
            }
            // billingBusy is set before the launch so that the later consumption of this purchase
            // is treated as its completion and confirmed.
            activity.billingBusy = true;
            activity.billingHelper.launchPurchaseFlow(activity, activity.pendingProductId, "inapp", 10001, activity.queryListener, "");
        }
    }
}
