package com.sollelix.sollelix.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one coin product. */
class CoinViewHolder {
	/**
	 * Set once; the view fields are null until assigned.
	 */
	final CoinPriceAdapter adapter;
	ImageView icon;
	TextView coinCount;
	TextView money;

	CoinViewHolder(CoinPriceAdapter adapter) {
		this.adapter = adapter;
	}
}
