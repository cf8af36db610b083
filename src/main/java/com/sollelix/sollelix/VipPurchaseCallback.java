package com.sollelix.sollelix;

import android.content.Intent;
import android.widget.Toast;

import com.sollelix.sollelix.data.PurchaseCallback;
import com.sollelix.sollelix.model.DataManager;
import com.sollelix.sollelix.model.UserInfo;

/**
 * The server confirmed the VIP purchase: the user with the new level is kept, the registered user
 * space and the other screens refresh, and the VIP screen closes.
 */
class VipPurchaseCallback extends PurchaseCallback {
	final VipActivity activity;

	VipPurchaseCallback(VipActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPurchaseSuccess(String message, UserInfo user) {
		activity.loadingDialog.dismiss();
		// The returned user is stored before the VIP state updates, so that update runs after the
		// new user is in place.
		DataManager.getInstance().setCurrentTopic(user);
		if (DataManager.getInstance().getVipInfo() != null) {
			DataManager.getInstance().getVipInfo().updateVipState();
		}
		activity.refreshVipList(0);
		Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
		// The REFRESH broadcast goes out before finish, for the other screens listening for it.
		activity.sendBroadcast(new Intent("com.sollelix.sollelix.REFRESH"));
		activity.finish();
	}
}
