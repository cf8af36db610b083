package com.sollelix.sollelix.adapter;

import android.widget.TextView;

/** The views of one VIP plan. */
class VipItemHolder {
	/**
	 * Only the adapter is set on creation; the four text views start null.
	 */
	final VipOrderAdapter adapter;
	TextView timeView;
	TextView avePriceView;
	TextView totalPriceView;
	TextView discountView;

	VipItemHolder(VipOrderAdapter adapter) {
		this.adapter = adapter;
	}
}
