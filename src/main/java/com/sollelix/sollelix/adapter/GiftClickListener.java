/*
 * Opens ReceiveGiftActivity for one body show when the page's gift-more view is tapped, passing
 * WAY 1 and the body show id as ID.
 */
package com.sollelix.sollelix.adapter;

import android.content.Intent;
import android.view.View;

import com.sollelix.sollelix.ReceiveGiftActivity;
import com.sollelix.sollelix.model.FeedItem;

class GiftClickListener implements View.OnClickListener {
	final BodyShowPagerAdapter adapter;
	private final FeedItem bodyShow;

	GiftClickListener(BodyShowPagerAdapter adapter, FeedItem bodyShow) {
		this.adapter = adapter;
		this.bodyShow = bodyShow;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, ReceiveGiftActivity.class);
		// The receiving activity reads these extras by name; bodyShow must be non-null or the id
		// lookup throws.
		intent.putExtra("WAY", 1);
		intent.putExtra("ID", bodyShow.getBodyShowId());
		adapter.activity.startActivity(intent);
	}

}
