package com.sollelix.sollelix;

import android.content.Intent;
import android.view.View;

/** The gift screen's buy button: opens the coin screen. */
class GiftBuyListener implements View.OnClickListener {
	final GiftDisplayActivity activity;

	GiftBuyListener(GiftDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The coin screen is started without flags, so the gift screen stays beneath it.
		activity.startActivity(new Intent(activity, CoinsPriceListActivity.class));
	}
}
