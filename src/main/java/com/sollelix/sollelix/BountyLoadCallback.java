package com.sollelix.sollelix;

import com.sollelix.sollelix.adapter.BountyAdapter;
import com.sollelix.sollelix.data.BountyListCallback;

import java.util.List;

/**
 * Shows the bounty list, making the adapter on the first load.
 */
class BountyLoadCallback extends BountyListCallback {
	final BountyListActivity activity;

	BountyLoadCallback(BountyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onListLoaded(List list) {
		// The adapter is made on the first load only; later loads swap its items, so the list
		// keeps one adapter.
		if (activity.bountyAdapter == null) {
			activity.bountyAdapter = new BountyAdapter(activity, list, activity.bountyListener);
			activity.listView.setAdapter(activity.bountyAdapter);
		} else {
			activity.bountyAdapter.setItems(list);
		}
	}
}
