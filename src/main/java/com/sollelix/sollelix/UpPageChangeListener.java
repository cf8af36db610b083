package com.sollelix.sollelix;

import android.support.v4.view.ViewPager;

/**
 * Keeps the index of the header page shown, so the auto-advance goes on from there.
 */
class UpPageChangeListener implements ViewPager.OnPageChangeListener {

	final BodyShowActivity activity;

	UpPageChangeListener(BodyShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// Only the selected page is recorded; the scroll callbacks do nothing.
		activity.currentUpItem = position;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
