package com.sollelix.sollelix;

import com.sollelix.sollelix.adapter.BodyShowPagerAdapter;
import com.sollelix.sollelix.data.BaseListCallback;
import com.sollelix.sollelix.model.FeedItem;

import java.util.List;

/**
 * One page of the body show home (way 3) for the pager: like BodyShowLoadCallback, an edge load
 * appends (atLastItem) or prepends the item; a queued load adds it in page order and fetches the next
 * queued page from the home list, building the adapter once the queue is drained.
 */
class BodyShowPageLoadCallback extends BaseListCallback {

	final BodyShowViewPagerActivity activity;
	private final int position;

	BodyShowPageLoadCallback(BodyShowViewPagerActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onListLoaded(List elements) {
		// Only the first element is used; a null or empty list gives no item.
		FeedItem bodyShow = elements != null && !elements.isEmpty() ? (FeedItem) elements.get(0) : null;
		if (activity.loading) {
			if (bodyShow != null) {
				// The item's page number is stored in its status field.
				bodyShow.setStatus(position);
				if (activity.atLastItem) {
					activity.bodyShowList.add(bodyShow);
				} else {
					activity.currentPos = position;
					activity.bodyShowList.add(0, bodyShow);
				}
				activity.pagerAdapter.setData(activity.bodyShowList);
				if (!activity.atLastItem) {
					// After a prepend the page the user was on moves to index 1; this keeps it in
					// view.
					activity.viewPager.setCurrentItem(1);
				}
			}
			activity.viewPager.setEnabled(true);
			activity.viewPager.setOnPageChangeListener(activity.pageChangeListener);
			return;
		}
		if (bodyShow != null) {
			if (position < activity.previousPos) {
				activity.bodyShowList.add(0, bodyShow);
			} else {
				activity.bodyShowList.add(bodyShow);
			}
		}
		// A missing item also ends the queue, so the pager is built from what has arrived.
		if (activity.pageQueue.isEmpty() || bodyShow == null) {
			activity.pagerAdapter = new BodyShowPagerAdapter(activity, activity.bodyShowList);
			activity.viewPager.setAdapter(activity.pagerAdapter);
			// With no item the pager opens at 0 instead of at direction.
			activity.viewPager.setCurrentItem(bodyShow == null ? 0 : activity.direction);
			activity.viewPager.setEnabled(true);
		} else {
			activity.loadBodyShows((Integer) activity.pageQueue.poll());
		}
	}
}
