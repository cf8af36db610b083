package com.sollelix.sollelix;

import android.os.Handler;
import android.os.Message;

/**
 * Message 0 moves the header pager on to its next page, back to the first after the last.
 */
class BodyShowHandler extends Handler {

	final BodyShowActivity activity;

	BodyShowHandler(BodyShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0 && activity.pagerAdapter != null && activity.pagerAdapter.getCount() > 0) {
			// With 4 pages, item 3 wraps to 0; the count check above rules out dividing by zero.
			activity.currentUpItem = (activity.currentUpItem + 1) % activity.pagerAdapter.getCount();
			activity.upViewPager.setCurrentItem(activity.currentUpItem);
		}
	}
}
