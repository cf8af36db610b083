package com.sollelix.sollelix.adapter;

import com.sollelix.sollelix.customview.ChildPListView;
import com.sollelix.sollelix.data.HomeUserListCallback;
import com.sollelix.sollelix.model.UserInfo;

import java.util.List;

/**
 * The first page of the VIP tab's users after a refresh emptied it: the whole new list.
 */
class VipResetCallback extends HomeUserListCallback {
	final NearbyPagerAdapter owner;

	private final ChildPListView listView;

	VipResetCallback(NearbyPagerAdapter owner, ChildPListView listView) {
		this.owner = owner;
		this.listView = listView;
	}

	@Override
	public void onListLoaded(List items) {
		// The pull-down indicator stops first, so an empty answer still ends it.
		listView.onRefreshComplete();
		if (items == null || items.isEmpty()) {
			return;
		}
		// An empty answer leaves the counter and the list as they were.
		owner.vipPageNumber = owner.vipPageNumber + 1;
		// Appends to vipItems, so this relies on the refresh having emptied the list beforehand.
		for (int i = 0; i < items.size(); i++) {
			owner.vipItems.add((UserInfo) ((UserInfo) items.get(i)).clone());
		}
		owner.vipAdapter.replaceItems(owner.toTriples(owner.vipItems));
	}
}
