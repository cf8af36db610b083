package com.sollelix.sollelix;

import android.view.View;

/**
 * A title of the nearby tab shows its page.
 */
class NearbyTitleClickListener implements View.OnClickListener {
	final NearbyFragment fragment;
	private final int page;

	NearbyTitleClickListener(NearbyFragment fragment, int page) {
		this.fragment = fragment;
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		// A tap moves the pager, which then marks the title through NearbyTabChangeListener.
		fragment.viewPager.setCurrentItem(page);
	}
}
