/*
 * Watches touches on a page's scroll view and asks the adapter for more comments when a drag ends
 * with the view scrolled to the bottom. Moves bump the adapter-wide touchMoveCount, which each
 * release checks and resets; the holder's commentLoading flag blocks a second request while one is
 * still pending.
 */
package com.sollelix.sollelix.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.sollelix.sollelix.model.FeedItem;

class ScrollTouchListener implements View.OnTouchListener {
	final BodyShowPagerAdapter adapter;
	private final FeedItem bodyShow;
	private final BodyShowPageHolder holder;

	ScrollTouchListener(BodyShowPagerAdapter adapter,
			FeedItem bodyShow, BodyShowPageHolder holder) {
		this.adapter = adapter;
		this.bodyShow = bodyShow;
		this.holder = holder;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_MOVE:
			// Shared by all pages; a plain tap with no moves leaves it at 0 and never loads.
			adapter.touchMoveCount++;
			break;
		case MotionEvent.ACTION_UP:
			// After a drag that ends at the bottom, load the next page of comments
			if (adapter.touchMoveCount > 0) {
				adapter.touchMoveCount = 0;
				
				// At the bottom when the child's height is no more than scrollY plus the view
				// height: 2000 <= 1200 + 800 loads, 2000 <= 1100 + 800 does not. v must be a
				// ScrollView.
				if (((ScrollView) v).getChildAt(0).getMeasuredHeight() <= v.getScrollY()
						+ v.getHeight()) {
					if (bodyShow != null
							&& bodyShow.getCommentsCount() > 0
							&& !holder.commentLoading) {
						adapter.loadComments(holder, bodyShow);
					}
				}
			
			}
			break;
		}
		// Returning false lets the scroll view still handle the event itself.
		return false;
	}

}
