/*
 * Receives the billing helper's setup result for RePayActivity. A failed setup logs an analytics
 * event, shows pay_info2 and closes the activity. A successful one marks setupDone and then asks
 * the activity to query the purchases the user already holds.
 */
package com.sollelix.sollelix;

import android.util.Log;
import android.widget.Toast;

import com.sollelix.sollelix.billing.IabResult;
import com.sollelix.sollelix.billing.IabSetupListener;
import com.scr.dating.R;

class PaySetupListener implements IabSetupListener {
    
    final RePayActivity activity;
    
    PaySetupListener(RePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSetupFinished(IabResult result) {
        Log.d("", "Setup finished.");

        if (!result.isSuccess()) {
            com.umeng.analytics.MobclickAgent.onEvent(SolleLixApplication.getAppContext(), "Pay_Error_UnLoginOrLowIabVersion");
            
            // 初始化失败，可能的原因：
            // 1.未登录
            // 2.google iab服务版本低
            Toast.makeText(activity, activity.getResources().getString(R.string.pay_info2), Toast.LENGTH_LONG)
                    .show();

            activity.finish();
            return;
        }

        // Have we been disposed of in the meantime? If so, quit.
        if (activity.iabHelper == null)
            return;

        // 对用户是否存在未终结的订单进行查询
        Log.d("", "支付：初始化成功！");
        // setupDone is set only after the helper null check, so a disposed helper leaves it
        // unchanged.
        activity.setupDone = true;

        activity.queryPurchases();
    }
}
