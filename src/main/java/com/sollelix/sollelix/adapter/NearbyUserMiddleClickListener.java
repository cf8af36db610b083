package com.sollelix.sollelix.adapter;

import android.content.Intent;
import android.view.View;

import com.sollelix.sollelix.UserSpaceActivity;
import com.sollelix.sollelix.model.NearbyUserItem;

/**
 * Opens the user space of the middle user of a row, passing the user id as the "ID" extra.
 */
class NearbyUserMiddleClickListener implements View.OnClickListener {
	final NearbyUserAdapter adapter;
	private final NearbyUserItem item;

	NearbyUserMiddleClickListener(NearbyUserAdapter adapter, NearbyUserItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, UserSpaceActivity.class);
		// item.getMiddle() is read at click time and must not be null.
		intent.putExtra("ID", item.getMiddle().getUserId());
		adapter.activity.startActivity(intent);
	}
}
