/*
 * Decides what RePayActivity does once the billing helper has listed the purchases the user
 * already owns. Response code 6, or any other failure, shows the pay_info1 toast and closes the
 * activity; only the first also logs an analytics event. On success, an owned product is bought
 * again through a new purchase flow when orderId is "subs", or else is handed to the activity's
 * consume listener first. A product not owned goes straight to a purchase flow.
 */
package com.sollelix.sollelix;

import android.util.Log;
import android.widget.Toast;

import com.sollelix.sollelix.billing.IabInventory;
import com.sollelix.sollelix.billing.IabInventoryListener;
import com.sollelix.sollelix.billing.IabResult;
import com.sollelix.sollelix.operation.AppFileUtils;
import com.scr.dating.R;

import java.text.SimpleDateFormat;
import java.util.Date;

class PayInventoryListener implements IabInventoryListener {
    
    final RePayActivity activity;
    
    PayInventoryListener(RePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onQueryInventoryFinished(IabResult result,
            IabInventory inventory) {

        // With either argument null the method returns without closing the activity, so the screen
        // stays as it is.
        if (result == null || inventory == null)
            return;

        Log.d("", "Query inventory finished.");

        // Have we been disposed of in the meantime? If so, quit.
        if (activity.iabHelper == null)
            return;

        // Code 6 is tested before isFailure so it gets its own analytics event; both branches end
        // the same way.
        if (result.getResponse() == 6){
            Toast.makeText(activity, activity.getResources().getString(R.string.pay_info1), Toast.LENGTH_LONG).show();
            
            com.umeng.analytics.MobclickAgent.onEvent(SolleLixApplication.getAppContext(), "Pay_Error_IapNotInt");

            activity.finish();
        } else if (result.isFailure()) {
            Toast.makeText(activity, activity.getResources().getString(R.string.pay_info1), Toast.LENGTH_LONG).show();

            activity.finish();
        } else {
            Log.d("", "Query inventory was successful.");

            if (inventory.hasPurchase(activity.productId)) {// 已有该商品的订单
                if (activity.orderId.equals("subs")) {// 订阅

                    activity.querying = true;

                    if (activity.iabHelper != null) {
                        activity.iabHelper.endAsyncOperation();
                    }

                    // The hh pattern gives a 12-hour hour with no AM/PM marker, e.g. 14:05:09 is
                    // written as 02:05:09.
                    AppFileUtils.writeLog("开始购买 "+activity.productId+" "+activity.orderId+" "+(new SimpleDateFormat(
                            "yyyy-MM-dd hh:mm:ss")).format(new Date()));
                    activity.iabHelper.launchPurchaseFlow(activity,
                            activity.productId, activity.orderId,
                            10003, activity.purchaseListener, "");
                } else {
                    if (activity.iabHelper != null) {
                        activity.iabHelper.endAsyncOperation();
                    }

                    // querying is not set on this path, so its current value decides whether
                    // PayConsumeListener restarts the purchase or finishes it.
                    activity.iabHelper.consumeAsync(
                            inventory.getPurchase(activity.productId),
                            activity.consumeListener);
                }
            } else {
                // Marks a purchase in progress before the flow starts; PayConsumeListener reads
                // this flag to tell a consume after a purchase from one that clears an old order.
                activity.querying = true;

                if (activity.iabHelper != null) {
                    activity.iabHelper.endAsyncOperation();
                }

                activity.iabHelper.launchPurchaseFlow(activity,
                        activity.productId, activity.orderId,
                        10003, activity.purchaseListener, "");
            }
            Log.d("", "支付：初始化成功！");
        }
    }
}
