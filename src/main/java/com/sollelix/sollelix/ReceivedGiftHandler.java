package com.sollelix.sollelix;

import com.sollelix.sollelix.adapter.ReceivedGiftAdapter;
import com.sollelix.sollelix.data.GiftRecordsCallback;

import java.util.List;

/** The gift records from the server: listed. */
class ReceivedGiftHandler extends GiftRecordsCallback {
	final ReceiveGiftActivity activity;

	ReceivedGiftHandler(ReceiveGiftActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onListLoaded(List list) {
		// Each answer builds a new adapter, so the list shows only the latest records.
		activity.giftAdapter = new ReceivedGiftAdapter(activity, list);
		activity.giftList.setAdapter(activity.giftAdapter);
	}
}
