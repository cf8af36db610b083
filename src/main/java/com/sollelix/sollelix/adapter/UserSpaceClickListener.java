/*
 * Opens UserSpaceActivity for the poster of a row when the row's avatar is clicked.
 */
package com.sollelix.sollelix.adapter;

import android.content.Intent;
import android.view.View;

import com.sollelix.sollelix.UserSpaceActivity;
import com.sollelix.sollelix.model.FeedItem;

class UserSpaceClickListener implements View.OnClickListener {
	UserSpaceClickListener(BodyShowListAdapter adapter, FeedItem bodyShow) {
    	this.adapter = adapter;
    	this.bodyShow = bodyShow;
	}

	@Override
	public void onClick(View view) {
	    Intent spaceIntent = new Intent(adapter.activity, UserSpaceActivity.class);
	    // ID carries the item's user id, not the adapter's userId, so the page opened belongs to
	    // whoever posted this row.
	    spaceIntent.putExtra("ID", bodyShow.getUserId());
	    adapter.activity.startActivity(spaceIntent);
	}
	
	final BodyShowListAdapter adapter;
	private final FeedItem bodyShow;
}
