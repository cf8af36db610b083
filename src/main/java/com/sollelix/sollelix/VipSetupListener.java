/*
 * Receives the billing helper's setup result for the VIP screen. A failed setup sends an analytics
 * event, shows the pay_info2 toast and leaves iabReady unchanged. A successful setup sets iabReady
 * only while the activity still holds an iabHelper.
 */
package com.sollelix.sollelix;

import android.util.Log;
import android.widget.Toast;

import com.sollelix.sollelix.billing.IabResult;
import com.sollelix.sollelix.billing.IabSetupListener;
import com.scr.dating.R;

class VipSetupListener implements IabSetupListener{
	
	final VipActivity activity;
	
	VipSetupListener(VipActivity thisActivity){
		activity=thisActivity;
	}
	
	// Called when setup is finished
    @Override
    public void onSetupFinished(IabResult result) {
        Log.d("", "Setup finished.");
        if (!result.isSuccess()) {
        	// 用户没有登陆到gp管理面板， 或者客户使用的gp已经不支持了
        	com.umeng.analytics.MobclickAgent.onEvent(SolleLixApplication.getAppContext(), "Pay_Error_UnLoginOrLowIabVersion");

        	Toast.makeText(
					activity,
					activity.getResources().getString(
							R.string.pay_info2),
					Toast.LENGTH_LONG).show();
            return;
        }
        if(activity.iabHelper != null){
        	Log.d("", "支付：初始化成功！");
            activity.iabReady = true;
        }
    }

}
