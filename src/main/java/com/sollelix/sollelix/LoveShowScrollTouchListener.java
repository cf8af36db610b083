package com.sollelix.sollelix;

import android.view.MotionEvent;
import android.view.View;

/**
 * Loads the next page of blessings when a touch ends with the love show scrolled to its bottom.
 */
class LoveShowScrollTouchListener implements View.OnTouchListener {
	final LoveShowActivity activity;

	LoveShowScrollTouchListener(LoveShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The check runs only when the finger lifts. loadingComments stops a second request while
		// one is in flight, and the child null check comes before its height is read. Example:
		// scrollY 1200 plus height 800 reaches a child 2000 tall, so the next page loads.
		if (event.getAction() == MotionEvent.ACTION_UP && !activity.loadingComments
				&& activity.scrollView.getChildAt(0) != null
				&& activity.scrollView.getScrollY() + activity.scrollView.getHeight() >= activity.scrollView.getChildAt(0).getHeight()) {
			activity.loadComments();
		}
		// Returning false leaves the touch to the scroll view, so scrolling itself still works.
		return false;
	}
}
