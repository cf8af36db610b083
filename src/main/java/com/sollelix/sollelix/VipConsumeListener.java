/*
 * Handles the end of a billing consume call for the VIP screen and uses the activity's loadingDone
 * flag to run two passes. On the first callback for the pending productId, it sets the flag, ends
 * the helper's async operation and launches the purchase flow with request code 10002 and the
 * activity's purchase listener. On the next callback, it clears the flag and then either verifies
 * the payment or, on failure, reports the error to the user. Null arguments and other SKUs are
 * ignored.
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

class VipConsumeListener implements IabConsumeListener{
	
	final VipActivity activity;
	
	VipConsumeListener(VipActivity thisActivity){
		activity=thisActivity;
	}
	
	@Override
	public void onConsumeFinished(IabPurchase purchase, IabResult result) {
        if(purchase == null || result == null)
            return;
        Log.d("", "Consumption finished. Purchase: " + purchase + ", result: " + result);

        AppFileUtils.writeLog("开始确认 "
    			+ activity.productId + " " + activity.orderId + " "
    			+ new SimpleDateFormat("yyyy-MM-dd hh:mm:ss")
    					.format(new Date()));
        boolean success = false;
        if (result.isSuccess()) {
        	success = true;
        }
        // Only the product the activity is waiting for moves the sequence on. A callback for any
        // other SKU leaves loadingDone as it was.
        if(purchase.getSku().equals(activity.productId)){
        	if (!activity.loadingDone)//如果第一次获得手机回调参数sku，则进行订单查询，并第二次调用搜索手机是否存在该订单
        	{
				activity.loadingDone = true;
				if(activity.iabHelper != null)
					activity.iabHelper.endAsyncOperation();
				AppFileUtils.writeLog("开始购买 "
						+ activity.productId
						+ " "
						+ activity.orderId
						+ " "
						+ new SimpleDateFormat(
								"yyyy-MM-dd hh:mm:ss")
								.format(new Date()));
				activity.iabHelper.launchPurchaseFlow(activity,
						activity.productId,
						activity.orderId,
						10002,
						activity.iabPurchaseListener, "");
			} else//如果第2次调用id,则会去调用手机的消耗回调id,由消耗回调id接口回调
			{
				// Clearing the flag here returns the sequence to its first pass for the next
				// consume result of this product.
				activity.loadingDone = false;
				if(success){
					AppFileUtils.writeLog("开始确认 "
							+ activity.productId
							+ " "
							+ activity.orderId
							+ " 成功" 
						    + new SimpleDateFormat("yyyy-MM-dd hh:mm:ss")
									.format(new Date()));
					// The success path saves an empty product id for tracking, while the failure
					// path below saves the real productId and orderId.
					EventTracker.saveProductId("",SolleLixApplication.getAppContext());				
					try {
						// Exceptions from verifyPayment are only printed, and loadingDone has
						// already been reset to false at this point.
						activity.verifyPayment(activity.productId,
								activity.paymentInfo, purchase.getOrderId());
					} catch (Exception e) {
						e.printStackTrace();
					}	
					
				}else if(result.isFailure()) {			
						// The failure path closes the loading dialog, logs the result's response
						// and message, records the product and order, refreshes the VIP list with
						// 1 and shows the pay_info3 toast.
						if(activity.loadingDialog != null)
							activity.loadingDialog.dismiss();
						AppFileUtils.writeLog("开始确认 "
							+ activity.productId
							+ " "
							+ activity.orderId
							+ " 失败"
						    + new SimpleDateFormat("yyyy-MM-dd hh:mm:ss")
									.format(new Date()) + "\n" + result.getResponse()+" "+result.getMessage());
						EventTracker.saveProductId(activity.productId,SolleLixApplication.getAppContext());		
						EventTracker.saveItemType(activity.orderId,SolleLixApplication.getAppContext());
						activity.refreshVipList(1);
						Toast.makeText(activity,
								activity.getResources().getString(R.string.pay_info3),
								Toast.LENGTH_LONG).show();
					
				}
			}
        }
        
    }

}
