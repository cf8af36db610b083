package com.sollelix.sollelix;

import com.sollelix.sollelix.adapter.BodyShowListAdapter;
import com.sollelix.sollelix.data.BaseListCallback;

import java.util.List;

/**
 * Appends one page of the user's body shows to the list; a short page means there are no more.
 */
class BodyShowListPageCallback extends BaseListCallback {

	final BodyShowListActivity activity;

	BodyShowListPageCallback(BodyShowListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onListLoaded(List list) {
		// A full page holds 10; fewer, or a null list, means no more pages, e.g. 7 items sets
		// hasMore false.
		activity.hasMore = list != null && list.size() >= 10;
		if (list != null) {
			activity.items.addAll(list);
		}
		if (activity.listAdapter == null) {
			activity.listAdapter = new BodyShowListAdapter(activity, activity.items,
					activity.screenWidth, activity.userId, activity.listListener);
			activity.listView.setAdapter(activity.listAdapter);
		} else {
			activity.listAdapter.notifyDataSetChanged();
		}
	}
}
