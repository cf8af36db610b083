/*
 * Handles the end of consuming a coin purchase. The step that follows depends on
 * activity.billingBusy, shared with the inventory and purchase listeners. CoinsInventoryListener
 * consumes a leftover purchase without setting the flag, so reaching here with it false launches
 * the new purchase flow and sets it. CoinsPurchaseListener consumes only after a launch has set
 * the flag, so reaching here with it true ends the cycle: the flag is cleared and the purchase is
 * confirmed, or the failure is reported.
 */
package com.sollelix.sollelix;

import android.util.Log;
import android.widget.Toast;

import com.sollelix.sollelix.billing.IabConsumeListener;
import com.sollelix.sollelix.billing.IabPurchase;
import com.sollelix.sollelix.billing.IabResult;
import com.sollelix.sollelix.operation.AppFileUtils;
import com.sollelix.sollelix.operation.EventTracker;
import com.scr.dating.R;

import java.text.SimpleDateFormat;
import java.util.Date;

class CoinsConsumeListener implements IabConsumeListener {
    final CoinsPriceListActivity activity;

    CoinsConsumeListener(CoinsPriceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsumeFinished(IabPurchase purchase, IabResult result) {
        // A null purchase or result returns early and leaves the loading dialog as it is.
        if (purchase == null || result == null) {
            return;
        }
        Log.d("", "Consumption finished. Purchase: " + purchase + ", result: " + result);
        // Appends a line with the SKU and the current time to the app log file.
        AppFileUtils.writeLog("购买成功  " + purchase.getSku() + " " +
                (new SimpleDateFormat("yyyy-MM-dd hh:mm:ss")).format(new Date()) + "\n");
        // Only the SKU stored in pendingProductId is acted on; consumption of any other product is
        // ignored.
        if (purchase.getSku().equals(activity.pendingProductId)) {
            if (activity.billingBusy) {
                activity.billingBusy = false;
                AppFileUtils.writeLog("确认成功  " + purchase.getSku() + " " +
                        (new SimpleDateFormat("yyyy-MM-dd hh:mm:ss")).format(new Date()) + "\n");
                if (result.isSuccess()) {
                    // Exceptions from confirmPurchase are printed and swallowed, so this path does
                    // not dismiss the loading dialog itself.
                    try {
                        activity.confirmPurchase(activity.pendingProductId, activity.currentOrder, purchase.getOrderId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (result.isFailure()) {
                    if (activity.loadingDialog != null)
                        activity.loadingDialog.dismiss();
                    // On failure the product id and item type are saved through EventTracker and
                    // updateLocalProductList(1) runs. The inventory and purchase failure paths do
                    // the same.
                    EventTracker.saveProductId(activity.pendingProductId, SolleLixApplication.getAppContext());
                    EventTracker.saveItemType("inapp", SolleLixApplication.getAppContext());
                    activity.updateLocalProductList(1);
                    Toast.makeText(activity, activity.getResources().getString(R.string.pay_info3), Toast.LENGTH_LONG).show();
                }
            } else {
                activity.billingBusy = true;
                activity.billingHelper.launchPurchaseFlow(activity, activity.pendingProductId, "inapp", 10001, activity.queryListener, "");
            }
        }
    }
}
