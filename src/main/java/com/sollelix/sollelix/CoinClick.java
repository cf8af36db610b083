package com.sollelix.sollelix;

import android.content.Intent;
import android.view.View;

/**
 * The coin badge: opens the coin price list.
 */
class CoinClick implements View.OnClickListener {

	final UserSpaceFragment fragment;

	CoinClick(UserSpaceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Each tap opens a new coin price list from the fragment's activity.
		Intent intent = new Intent(fragment.activity, CoinsPriceListActivity.class);

		fragment.activity.startActivity(intent);
	}
}
