/*
 * Handles the outcome of a billing purchase flow on the VIP screen. A failed result closes the
 * loading dialog, saves the product and order for tracking, refreshes the VIP list and shows an
 * error toast. A successful purchase of the pending productId sets loadingDone and then either
 * verifies the payment directly or consumes the purchase first. Successful purchases of other SKUs
 * are only logged.
 */
package com.sollelix.sollelix;

import android.util.Log;
import android.widget.Toast;

import com.sollelix.sollelix.billing.IabPurchase;
import com.sollelix.sollelix.billing.IabPurchaseListener;
import com.sollelix.sollelix.billing.IabResult;
import org.apache.commons.lang3.exception.ExceptionUtils;
import com.sollelix.sollelix.operation.AppFileUtils;
import com.sollelix.sollelix.operation.EventTracker;
import com.scr.dating.R;

import java.text.SimpleDateFormat;
import java.util.Date;

class VipPurchaseListener implements IabPurchaseListener{
	
	final VipActivity activity;
	
	VipPurchaseListener(VipActivity thisActivity){
		activity=thisActivity;
	}
	
	 @Override
	 public void onPurchaseFinished(IabResult result, IabPurchase purchase) {
        // Either argument being null closes the dialog and ends the callback with no logging or
        // state change.
        if(purchase == null || result == null) {
            if(activity.loadingDialog != null)
                activity.loadingDialog.dismiss();
            return;
        }
        Log.d("", "购买Purchase finished: " + result + ", purchase: " + purchase);

        // This log line is written before the result is checked, so failed purchases produce it
        // too.
        AppFileUtils.writeLog("购买成功  "
			+ purchase.getSku() + " "
			+ new SimpleDateFormat("yyyy-MM-dd hh:mm:ss")
					.format(new Date()));
        if (result.isFailure()) {
				if(activity.loadingDialog != null)
					activity.loadingDialog.dismiss();
			
				EventTracker.saveProductId(activity.productId,SolleLixApplication.getAppContext());		
				EventTracker.saveItemType(activity.orderId,SolleLixApplication.getAppContext());
				activity.refreshVipList(1);
				Toast.makeText(activity,
						activity.getResources().getString(R.string.pay_info3),
						Toast.LENGTH_LONG).show();

        } else {
            Log.d("", "支付：购买成功！");
            if(purchase.getSku().equals(activity.productId)){
            	// Setting the flag before consuming means VipConsumeListener takes its second-pass
            	// branch when the consume result arrives. It then verifies the payment instead of
            	// launching the purchase again.
            	activity.loadingDone = true;
            	AppFileUtils.writeLog("开始确认 "
        				+ new SimpleDateFormat("yyyy-MM-dd hh:mm:ss")
        						.format(new Date()));
            	// When orderId is "subs", the payment is verified directly and never consumed.
            	// Every other value goes through consumeAsync first.
            	if(activity.orderId.equals("subs"))	{
					AppFileUtils.writeLog("开始确认 "+activity.productId+" "+activity.orderId
							+" 成功" + new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").format(new Date()));
					EventTracker.saveProductId("",SolleLixApplication.getAppContext());		
					try {
						// If verifyPayment throws, the stack trace is written to the app log file
						// as well as printed, and loadingDone stays true.
						activity.verifyPayment(activity.productId, activity.paymentInfo, purchase.getOrderId());
					} catch (Exception e) {
						// Writing the log has its own catch.
						try {
							AppFileUtils.writeLog("异常退出  "
								+ ExceptionUtils.getStackTrace(e) +" "
							    + new SimpleDateFormat("yyyy-MM-dd hh:mm:ss")
										.format(new Date()) + "\n");
						} catch (Exception e1) {
							e1.printStackTrace();
						}  
						e.printStackTrace();
					}	
            	}else{
	            	if(activity.iabHelper != null)
	        			activity.iabHelper.endAsyncOperation();
	            	activity.iabHelper.consumeAsync(purchase, activity.iabQueryListener);   //此处会跳至onConsumeFinished方法
	            }
            }
        }
    }

}
