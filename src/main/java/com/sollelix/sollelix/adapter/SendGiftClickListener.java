/*
 * Opens GiftDisplayActivity for the clicked row's body show, passing WAY 0 and the body show id as
 * ID.
 */
package com.sollelix.sollelix.adapter;

import android.content.Intent;
import android.view.View;

import com.sollelix.sollelix.GiftDisplayActivity;
import com.sollelix.sollelix.model.FeedItem;

class SendGiftClickListener implements View.OnClickListener {
	SendGiftClickListener(BodyShowListAdapter adapter, FeedItem bodyShow) {
    	this.adapter = adapter;
    	this.bodyShow = bodyShow;
	}

	@Override
	public void onClick(View view) {
		Intent spaceIntent = new Intent(this.adapter.activity, GiftDisplayActivity.class);
		spaceIntent.putExtra("WAY", 0);
		// ID holds the body show id here, while UserSpaceClickListener sends a user id under the
		// same key.
		spaceIntent.putExtra("ID", this.bodyShow.getBodyShowId());
		this.adapter.activity.startActivity(spaceIntent);
	}
	
	final BodyShowListAdapter adapter;
	private final FeedItem bodyShow;
}
