package com.sollelix.sollelix;

import android.view.View;

/** The coin screen's back button. */
class CoinsBackClickListener implements View.OnClickListener {
	final CoinsPriceListActivity activity;

	CoinsBackClickListener(CoinsPriceListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Only closes the screen; nothing else is cleaned up here.
		activity.finish();
	}
}
