package com.sollelix.sollelix;

import android.view.View;

/**
 * Opens the nearby tab's filter dialog.
 */
class NearbyFilterClickListener implements View.OnClickListener {
	final NearbyFragment fragment;

	NearbyFilterClickListener(NearbyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The dialog opens on the current user's region.
		fragment.showFilter();
	}
}
