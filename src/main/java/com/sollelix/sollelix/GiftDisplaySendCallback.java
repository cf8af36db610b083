/*
 * Finishes a gift send: on success it updates the shown and stored balance, optionally broadcasts
 * a gift refresh for the target, and closes the screen; on failure it shows the server's message.
 */
package com.sollelix.sollelix;

import android.content.Intent;
import android.widget.Toast;

import com.sollelix.sollelix.data.GiftSendCallback;
import com.sollelix.sollelix.model.DataManager;
import com.scr.dating.R;

class GiftDisplaySendCallback extends GiftSendCallback {
	final GiftDisplayActivity activity;
	
	GiftDisplaySendCallback(GiftDisplayActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onGiftSent(boolean isSuccess, String message, int coinCount, int money) {
		if (isSuccess){
			Toast.makeText(
					activity, activity.getResources().getString(R.string.gift_display_suc), Toast.LENGTH_LONG).show();
			// The money value from the result is shown and also written as the current user's coin
			// count.
			activity.moneyText.setText(money + "");
			DataManager.getInstance().getCurrentTopic().setCoins(money);
			// Only way 0 broadcasts a refresh carrying the target id under "ID"; other ways just
			// close.
			if (activity.way == 0){
				Intent intent = new Intent();
				intent.setAction("com.datame.datame.BodyShowGiftRefresh");
				intent.putExtra("ID", activity.targetId);
				activity.sendBroadcast(intent);
			} 
			activity.finish();
		} else{
			Toast.makeText(
					activity, message, Toast.LENGTH_LONG).show();
		}
	}
}
