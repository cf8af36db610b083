package com.sollelix.sollelix;

import com.sollelix.sollelix.data.BaseListCallback;

import java.util.List;

/**
 * The nearby body shows arrived: kept, and the users asked for.
 */
class NearbyBodyShowCallback extends BaseListCallback {
	final NearbyFragment fragment;

	NearbyBodyShowCallback(NearbyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onListLoaded(List list) {
		// The list is replaced in place, because the pager adapter holds this same instance.
		fragment.nearbyItems.clear();
		if (list != null) {
			fragment.nearbyItems.addAll(list);
		}
		// Users are requested only after the body shows arrive, so both pages update together.
		fragment.loadUsers();
	}
}
