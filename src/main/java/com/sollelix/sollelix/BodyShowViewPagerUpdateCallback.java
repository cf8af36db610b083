package com.sollelix.sollelix;

import com.sollelix.sollelix.data.BodyCommentCallback;
import com.sollelix.sollelix.model.FeedItem;

import java.util.List;

/**
 * After a comment was posted: the shown item counts its comments again and its page is built anew,
 * so the new comment appears.
 */
class BodyShowViewPagerUpdateCallback extends BodyCommentCallback {

	final BodyShowViewPagerActivity activity;

	BodyShowViewPagerUpdateCallback(BodyShowViewPagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onListLoaded(List list) {
		// Nothing to refresh before the pager exists, and get() on an empty list would throw.
		if (activity.pagerAdapter == null || activity.bodyShowList.isEmpty()) {
			return;
		}
		FeedItem bodyShow = activity.bodyShowList.get(activity.viewPager.getCurrentItem());
		// The count only grows: a null or shorter list leaves the stored count as it is.
		if (list != null && list.size() > bodyShow.getCommentsCount()) {
			bodyShow.setCommentsCount(list.size());
		}
		activity.pagerAdapter.refreshData(activity.bodyShowList, bodyShow.getBodyShowId());
	}
}
