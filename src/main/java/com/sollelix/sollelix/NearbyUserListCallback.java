package com.sollelix.sollelix;

import com.sollelix.sollelix.data.HomeUserListCallback;
import com.sollelix.sollelix.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The users arrived: both pages of the pager show the new lists.
 */
class NearbyUserListCallback extends HomeUserListCallback {
	final NearbyFragment fragment;

	NearbyUserListCallback(NearbyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onListLoaded(List list) {
		// A null user list shows as empty. The body shows are passed again with it.
		fragment.pagerAdapter.setData(fragment.nearbyItems, list == null ? new ArrayList<UserInfo>() : list);
	}
}
