package com.sollelix.sollelix;

import com.sollelix.sollelix.adapter.CoinPriceAdapter;
import com.sollelix.sollelix.data.CoinsPriceListCallback;

import java.util.List;

/**
 * The coin products from the server: listed; a tap buys one.
 */
class ProductListCallback extends CoinsPriceListCallback {
	final CoinsPriceListActivity activity;

	ProductListCallback(CoinsPriceListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onListLoaded(List list) {
		// Every answer builds a new adapter in place of the old one.
		activity.productAdapter = new CoinPriceAdapter(activity, list);
		activity.productList.setAdapter(activity.productAdapter);
		// The click listener gets this same list, so a tapped position maps to the product shown
		// there.
		activity.productList.setOnItemClickListener(new CoinItemClickListener(this, list));
	}
}
