/*
 * Handles a successful coin purchase on the price list screen. It closes the loading dialog,
 * resets the pending product, and stores the returned user as the shared current user. It then
 * refreshes the product list and coin label and broadcasts two intents so other screens can
 * refresh.
 */
package com.sollelix.sollelix;

import android.content.Intent;
import android.widget.Toast;

import com.sollelix.sollelix.data.PurchaseCallback;
import com.sollelix.sollelix.model.DataManager;
import com.sollelix.sollelix.model.UserInfo;
import com.sollelix.sollelix.operation.EventTracker;
import com.scr.dating.R;

class CoinsPurchaseCallback extends PurchaseCallback {
	final CoinsPriceListActivity activity;
	
	CoinsPurchaseCallback(CoinsPriceListActivity activity){
		this.activity = activity;
	}

	@Override
	public void onPurchaseSuccess(String message, UserInfo user) {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		// The pending id is reset before it is saved, so the tracker receives the reset value and
		// not the bought product's id.
		activity.pendingProductId = "";
		DataManager.getInstance().setCurrentTopic(user);
		EventTracker.saveProductId(activity.pendingProductId, SolleLixApplication.getAppContext());
		// Refreshes the activity's product list with argument 0.
		activity.updateLocalProductList(0);
		Toast.makeText(activity, 
				message, Toast.LENGTH_LONG).show();
		
		// The new balance is read from the returned user, for example 250 coins shows as "250 "
		// followed by the coin label.
		activity.coinCountView.setText(user.getCoins() + " " + activity.getResources().getString(R.string.gift_display_coins));
		// Two broadcasts go out: a general refresh action, then a coin payment action.
		Intent intent = new Intent();
		intent.setAction("com.sollelix.sollelix.REFRESH");
		activity.sendBroadcast(intent);
		activity.sendBroadcast(new Intent("com.sollelix.sollelix.CoinsPay"));
	}
	
}
