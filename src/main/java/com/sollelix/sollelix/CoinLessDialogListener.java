package com.sollelix.sollelix;

import android.content.Intent;

import com.sollelix.sollelix.widget.DialogConfirmCallback;

/** The too-few-coins dialog confirmed: opens the coin screen. */
class CoinLessDialogListener implements DialogConfirmCallback {
	final PriceItemClickListener listener;

	CoinLessDialogListener(PriceItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onConfirm() {
		// The activity is reached through the listener's owner, so this callback holds no
		// reference of its own.
		GiftDisplayActivity activity = listener.owner.activity;
		activity.startActivity(new Intent(activity, CoinsPriceListActivity.class));
	}
}
