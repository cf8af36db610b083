package com.sollelix.sollelix;

import com.sollelix.sollelix.data.BaseListCallback;

import java.util.List;

/**
 * Replaces the list with the re-fetched first page after a body show was deleted.
 */
class BodyShowListRefreshCallback extends BaseListCallback {

	final BodyShowListActivity activity;

	BodyShowListRefreshCallback(BodyShowListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onListLoaded(List list) {
		// Cleared first, so a null list leaves the list empty rather than stale.
		activity.items.clear();
		if (list != null) {
			activity.items.addAll(list);
		}
		if (activity.listAdapter != null) {
			activity.listAdapter.notifyDataSetChanged();
		}
	}
}
