package com.sollelix.sollelix;

import android.widget.AbsListView;

/** Pauses the image loads while the gift list is flung, resumes them when it settles. */
class GiftListScrollListener implements AbsListView.OnScrollListener {
	final ReceiveGiftActivity activity;

	GiftListScrollListener(ReceiveGiftActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Only a fling pauses the loads. Idle and touch scrolling both resume, so images still
		// load while the finger drags.
		if (scrollState == SCROLL_STATE_FLING) {
			activity.imageLoader.pause();
		} else {
			activity.imageLoader.resume();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
