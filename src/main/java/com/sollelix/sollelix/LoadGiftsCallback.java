package com.sollelix.sollelix;

import com.sollelix.sollelix.adapter.GiftAdapter;
import com.sollelix.sollelix.data.GiftListCallback;

import java.util.List;

/**
 * The gift list from the server: shown in the grid, three to a row; a tap sends the gift.
 */
class LoadGiftsCallback extends GiftListCallback {
	final GiftDisplayActivity activity;

	LoadGiftsCallback(GiftDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onListLoaded(List list) {
		activity.giftList = list;
		// Each cell is a third of the screen width: a 1080 px wide screen gives 360 px per gift.
		activity.giftAdapter = new GiftAdapter(activity, list, activity.screenWidth / 3);
		activity.giftGrid.setAdapter(activity.giftAdapter);
		// The item listener gets this callback, and through it the activity holding the list.
		activity.giftGrid.setOnItemClickListener(new PriceItemClickListener(this));
	}
}
