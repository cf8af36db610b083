/*
 * Receives the result of the coin purchase flow. A failure closes the loading dialog, stores the
 * pending product through EventTracker, refreshes the local product list and shows a toast. A
 * success for pendingProductId is consumed through activity.consumeListener, where the billingBusy
 * flag set before the launch leads to confirmPurchase.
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

class CoinsPurchaseListener implements IabPurchaseListener {
    final CoinsPriceListActivity activity;

    CoinsPurchaseListener(CoinsPriceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchaseFinished(IabResult result, IabPurchase info) {
        // Unlike the consume listener, a null argument here still dismisses the loading dialog
        // before returning.
        if (result == null || info == null) {
            if (activity.loadingDialog != null)
                activity.loadingDialog.dismiss();
            return;
        }
        Log.d("", "购买Purchase finished: " + result + ", purchase: " + info);
        // The log line is written before the result is checked, so failed purchases also get this
        // entry.
        AppFileUtils.writeLog("购买成功  " + info.getSku() + " " +
                (new SimpleDateFormat("yyyy-MM-dd hh:mm:ss")).format(new Date()) + "\n");
        if (result.isFailure()) {
            if (activity.loadingDialog != null)
                activity.loadingDialog.dismiss();
            EventTracker.saveProductId(activity.pendingProductId, SolleLixApplication.getAppContext());
            EventTracker.saveItemType("inapp", SolleLixApplication.getAppContext());
            activity.updateLocalProductList(1);
            Toast.makeText(activity, activity.getResources().getString(R.string.pay_info3), Toast.LENGTH_LONG).show();
            return;
        }
        Log.d("", "支付：购买成功！");
        // A purchase of a different SKU is not consumed and gets no further handling here.
        if (info.getSku().equals(activity.pendingProductId)) {
            activity.billingHelper.consumeAsync(info, activity.consumeListener);
        }
    }
}
