/*
 * Opens BodyShowActivity for one list row when its edit area is clicked. The row's FeedItem is
 * stored as DataManager's current feed before the activity starts. The intent carries WAY 0, the
 * row position and the adapter's user id.
 */
package com.sollelix.sollelix.adapter;

import android.content.Intent;
import android.view.View;

import com.sollelix.sollelix.BodyShowActivity;
import com.sollelix.sollelix.model.DataManager;
import com.sollelix.sollelix.model.FeedItem;

class BodyShowClickListener implements View.OnClickListener
{
	BodyShowClickListener(BodyShowListAdapter adapter, FeedItem bodyShow, int position)
	{
		this.adapter = adapter;
		this.bodyShow = bodyShow;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		DataManager.getInstance().setCurrentFeed(this.bodyShow);
		Intent intent = new Intent(this.adapter.activity, BodyShowActivity.class);
		intent.putExtra("WAY", 0);
		// POS is one-based, so row 0 is sent as 1.
		intent.putExtra("POS", this.position+1);
		intent.putExtra("USERID", this.adapter.userId);
		this.adapter.activity.startActivity(intent);
	}

	final BodyShowListAdapter adapter;
	private final FeedItem bodyShow;
	private final int position;
}
