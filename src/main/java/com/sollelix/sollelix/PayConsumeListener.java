/*
 * Handles the end of consuming an in-app purchase for RePayActivity, and uses the activity's
 * querying flag to tell two cases apart. With querying false, the consume cleared a leftover
 * order, so the flag is raised and a new purchase flow starts for the same product. With querying
 * true, the consume follows this purchase, so the flag is cleared. On success the stored product
 * id is emptied and the payment is sent to the server; on failure the pay_info3 toast is shown and
 * the activity closes.
 */
package com.sollelix.sollelix;

import android.util.Log;
import android.widget.Toast;

import com.sollelix.sollelix.billing.IabConsumeListener;
import com.sollelix.sollelix.billing.IabPurchase;
import com.sollelix.sollelix.billing.IabResult;
import com.sollelix.sollelix.operation.EventTracker;
import com.scr.dating.R;

class PayConsumeListener implements IabConsumeListener {
    
    final RePayActivity activity;
    
    PayConsumeListener(RePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsumeFinished(IabPurchase purchase, IabResult result) {
        // A callback missing either argument is ignored outright, with nothing closed or shown.
        if (purchase == null || result == null)
            return;

        Log.d("", "Consumption finished. Purchase: " + purchase
                + ", result: " + result);

        result.isSuccess();

        // Consumes of any other SKU fall through with no effect.
        if (purchase.getSku().equals(activity.productId)) {
            // 清除所有未完成订单，再次购买
            if (!activity.querying) {
                // Raised before the flow starts, so the next consume is read as finishing a
                // purchase rather than clearing an old order.
                activity.querying = true;
                if (activity.iabHelper != null) {
                    activity.iabHelper.endAsyncOperation();
                }
                activity.iabHelper.launchPurchaseFlow(activity,
                        activity.productId, activity.orderId,
                        10003, activity.purchaseListener, "");

            } else {
                activity.querying = false;

                if (result.isSuccess()) {// 清除成功
                    EventTracker.saveProductId(
                            "",
                            SolleLixApplication.getAppContext());

                    try {
                        // A failure while sending the payment is only printed, and the activity
                        // stays open.
                        activity.sendPayment(activity.productId,
                                activity.keyPair, purchase.getOrderId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (result.isFailure()) {// 清除失败

                    activity.finish();
                    Toast.makeText(
                            activity,
                            activity.getResources().getString(
                                    R.string.pay_info3), Toast.LENGTH_LONG)
                            .show();
                    activity.finish();
                }
            }
        }
    }
}
