/*
 * Opens BodyShowViewPagerActivity when a row's root is clicked. The clicked FeedItem becomes
 * DataManager's current feed first. The intent then carries WAY 0, a one-based position, the total
 * row count and the adapter's user id.
 */
package com.sollelix.sollelix.adapter;

import android.content.Intent;
import android.view.View;

import com.sollelix.sollelix.BodyShowViewPagerActivity;
import com.sollelix.sollelix.model.DataManager;
import com.sollelix.sollelix.model.FeedItem;

class BodyShowPagerClickListener implements View.OnClickListener {
	BodyShowPagerClickListener(BodyShowListAdapter adapter, FeedItem bodyShow, int position) {
    	this.adapter = adapter;
    	this.bodyShow = bodyShow;
    	this.position = position;
	}

	@Override
	public void onClick(View view) {
		DataManager.getInstance().setCurrentFeed(this.bodyShow);
		Intent intent = new Intent(this.adapter.activity, BodyShowViewPagerActivity.class);
		intent.putExtra("WAY", 0);
		intent.putExtra("POS", this.position+1);
		// TOTAL is the adapter's list size at click time; for row index 4 of 10, POS is 5 and
		// TOTAL is 10.
		intent.putExtra("TOTAL", this.adapter.items.size());
		intent.putExtra("USERID", this.adapter.userId);
		this.adapter.activity.startActivity(intent);
	}

	final BodyShowListAdapter adapter;
	private final FeedItem bodyShow;
	private final int position;
}
