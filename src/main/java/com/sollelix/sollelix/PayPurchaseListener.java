/*
 * Handles the result of a purchase flow started by RePayActivity. A failed purchase calls
 * toggleHeaderFour(1), shows the pay_info3 toast and closes the activity. A successful purchase of
 * the expected product is reported to the server at once when orderId is "subs". Any other type is
 * consumed first, and the consume listener then sends the payment.
 */
package com.sollelix.sollelix;

import android.util.Log;
import android.widget.Toast;

import com.sollelix.sollelix.billing.IabPurchase;
import com.sollelix.sollelix.billing.IabPurchaseListener;
import com.sollelix.sollelix.billing.IabResult;
import com.sollelix.sollelix.operation.AppFileUtils;
import com.sollelix.sollelix.operation.EventTracker;
import com.scr.dating.R;

import java.text.SimpleDateFormat;
import java.util.Date;

class PayPurchaseListener implements IabPurchaseListener {
    
    final RePayActivity activity;
    
    PayPurchaseListener(RePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchaseFinished(IabResult result, IabPurchase purchase) {
        // A null result or purchase (Google Play left without paying) closes the waiting screen.
        if (result==null || purchase == null) {
            activity.finish();
            return;
        }

        Log.d("", "购买Purchase finished: " + result + ", purchase: "
                + purchase);
        // This runs before the failure check, so every non-null result, failed or not, is logged
        // here with its SKU.
        AppFileUtils.writeLog("购买成功  "+purchase.getSku()+" "+(new SimpleDateFormat(
                "yyyy-MM-dd hh:mm:ss")).format(new Date()));

        if (result.isFailure()) {
            activity.toggleHeaderFour(1);
            Toast.makeText(activity, activity.getResources().getString(R.string.pay_info3), Toast.LENGTH_LONG).show();
            activity.finish();
            return;
        }

        Log.d("", "支付：购买成功！");

        // A purchase for a different SKU ends here, with nothing closed or sent.
        if (purchase.getSku().equals(activity.productId)) {
            if (activity.orderId.equals("subs")) {
                // The saved product id is cleared before sending, whether or not sendPayment then
                // succeeds.
                EventTracker.saveProductId(
                        "",
                        SolleLixApplication.getAppContext());

                // Exceptions from sending are only printed, and the activity stays open.
                try {
                    activity.sendPayment(activity.productId,
                            activity.keyPair, purchase.getOrderId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // 确认请求
                activity.querying = true;

                AppFileUtils.writeLog("开始确认 "+(new SimpleDateFormat(
                        "yyyy-MM-dd hh:mm:ss")).format(new Date()));

                if (activity.iabHelper != null) {
                    activity.iabHelper.endAsyncOperation();
                }
                // Because querying was set to true above, PayConsumeListener treats this consume
                // as the end of the purchase and sends the payment instead of starting a new flow.
                activity.iabHelper.consumeAsync(purchase, activity.consumeListener);
            }
        }
    }
}
