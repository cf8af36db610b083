/*
 * Opens UserSpaceActivity for the poster of a page's body show when their avatar is tapped,
 * passing the user id as the ID extra.
 */
package com.sollelix.sollelix.adapter;

import android.content.Intent;
import android.view.View;

import com.sollelix.sollelix.UserSpaceActivity;
import com.sollelix.sollelix.model.FeedItem;

class PageUserSpaceClickListener implements View.OnClickListener {
	final BodyShowPagerAdapter adapter;
	private final FeedItem bodyShow;

	PageUserSpaceClickListener(BodyShowPagerAdapter adapter,
			FeedItem bodyShow) {
		this.adapter = adapter;
		this.bodyShow = bodyShow;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, UserSpaceActivity.class);
		// Sends the user id, whereas GiftClickListener sends the body show id under the same key.
		intent.putExtra("ID", bodyShow.getUserId());
		adapter.activity.startActivity(intent);
	}
}
