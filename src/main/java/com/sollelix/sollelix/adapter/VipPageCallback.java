package com.sollelix.sollelix.adapter;

import com.sollelix.sollelix.customview.ChildPListView;
import com.sollelix.sollelix.data.HomeUserListCallback;
import com.sollelix.sollelix.model.UserInfo;

import java.util.List;

/**
 * The next page of the VIP tab's users: appended, and the rows rebuilt from the whole list, as the
 * nearby tab's page callback does.
 */
class VipPageCallback extends HomeUserListCallback {
	final NearbyPagerAdapter owner;

	private final ChildPListView listView;

	VipPageCallback(NearbyPagerAdapter owner, ChildPListView listView) {
		this.owner = owner;
		this.listView = listView;
	}

	@Override
	public void onListLoaded(List items) {
		// The loading indicator stops first, so an empty or failed page still ends it.
		listView.onLoadMoreComplete();
		if (items == null || items.isEmpty()) {
			return;
		}
		// An empty page leaves the page number unchanged.
		owner.vipPageNumber = owner.vipPageNumber + 1;
		for (int i = 0; i < items.size(); i++) {
			owner.vipItems.add((UserInfo) ((UserInfo) items.get(i)).clone());
		}
		// Rebuilt from all of vipItems, not only the page just loaded.
		owner.vipAdapter.setItems(owner.toTriples(owner.vipItems));
	}
}
