package com.sollelix.sollelix;

import com.sollelix.sollelix.data.CoinsRefreshCallback;
import com.scr.dating.R;

/**
 * The user's coins: kept in the gift screen's status, which a gift's price is checked against,
 * and shown.
 */
class LoadBalanceCallback extends CoinsRefreshCallback {
	final GiftDisplayActivity activity;

	LoadBalanceCallback(GiftDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCoinsRefreshed(int errorCode, int data, int totalCount) {
		// Only data is used. status is set whatever errorCode says, and totalCount is not read.
		activity.status = data;
		// Shows, for example, "120 " followed by the coins label.
		activity.moneyText.setText(data + " " + activity.getResources().getString(R.string.gift_display_coins));
	}
}
