/*
 * Completes billing setup for the coin price list. Each outcome is appended to the app log. A
 * failed setup records an analytics event and shows a toast. activity.billingReady becomes true
 * only after a successful setup while billingHelper still exists.
 */
package com.sollelix.sollelix;

import android.util.Log;
import android.widget.Toast;

import com.sollelix.sollelix.billing.IabResult;
import com.sollelix.sollelix.billing.IabSetupListener;
import com.sollelix.sollelix.operation.AppFileUtils;
import com.scr.dating.R;

import java.text.SimpleDateFormat;
import java.util.Date;

class CoinsSetupListener implements IabSetupListener {

    final CoinsPriceListActivity activity;

    CoinsSetupListener(CoinsPriceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSetupFinished(IabResult result) {
        Log.d("", "Setup finished.");
        // result.getMessage() is read before any check, so this callback expects a non-null
        // result.
        AppFileUtils.writeLog("初始化  " + result.getMessage() + " " +
                (new SimpleDateFormat("yyyy-MM-dd hh:mm:ss")).format(new Date()) + "\n");
        // On failure billingReady is left unchanged, so it becomes true only if an earlier setup
        // set it.
        if (!result.isSuccess()) {
            com.umeng.analytics.MobclickAgent.onEvent(SolleLixApplication.getAppContext(), "Pay_Error_UnLoginOrLowIabVersion");
            Toast.makeText(activity, activity.getResources().getString(R.string.pay_info2), Toast.LENGTH_LONG).show();
            return;
        }
        if (activity.billingHelper == null) {
            return;
        }
        Log.d("", "支付：初始化成功！");
        activity.billingReady = true;
    }

}
