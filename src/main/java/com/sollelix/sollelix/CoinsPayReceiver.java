package com.sollelix.sollelix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Told that coins were paid elsewhere: reloads the coin count. */
class CoinsPayReceiver extends BroadcastReceiver {
	final CoinsPriceListActivity activity;

	CoinsPayReceiver(CoinsPriceListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Runs for every broadcast it gets; the intent's content is not read.
		activity.loadUserPurchases();
	}
}
