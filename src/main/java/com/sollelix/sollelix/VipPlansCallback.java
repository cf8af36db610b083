package com.sollelix.sollelix;

import com.sollelix.sollelix.data.VipListCallback;

import java.util.List;

/** The VIP plans from the server: shown. */
class VipPlansCallback extends VipListCallback {
	final VipActivity activity;

	VipPlansCallback(VipActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onListLoaded(List list) {
		// The untyped list goes to showPlans as delivered, with no check or copy.
		activity.showPlans(list);
	}
}
