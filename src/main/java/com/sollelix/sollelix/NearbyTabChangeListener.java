package com.sollelix.sollelix;

import android.support.v4.view.ViewPager;

/**
 * Marks the title of the page the nearby pager has moved to.
 */
class NearbyTabChangeListener implements ViewPager.OnPageChangeListener {
	final NearbyFragment fragment;

	NearbyTabChangeListener(NearbyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageSelected(int position) {
		// Keeps the titles in step with swipes as well as taps.
		fragment.setTitleSelected(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
