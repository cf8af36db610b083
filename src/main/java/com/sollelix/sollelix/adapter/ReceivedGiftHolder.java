package com.sollelix.sollelix.adapter;

import android.widget.TextView;

import com.sollelix.sollelix.customview.DrawImageView;

/** The views of one received gift. */
class ReceivedGiftHolder {
	final ReceivedGiftAdapter adapter;
	DrawImageView userImage;
	/**
	 * The view that ReceivedGiftImageListener draws into.
	 */
	DrawImageView giftImage;
	TextView userName;
	TextView charm;
	TextView giftName;
	TextView giftPrice;
	TextView giftTime;

	ReceivedGiftHolder(ReceivedGiftAdapter adapter) {
		this.adapter = adapter;
	}
}
