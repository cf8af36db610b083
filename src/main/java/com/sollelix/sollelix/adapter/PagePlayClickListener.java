/*
 * Holds the FeedItem captured when its page was built, so a cached page plays that item's
 * recording until the page is rebuilt from new data.
 */
package com.sollelix.sollelix.adapter;

import android.view.View;

import com.sollelix.sollelix.BodyShowViewPagerActivity;
import com.sollelix.sollelix.model.FeedItem;

/**
 * The page's play button: plays the body show's recording in the pager screen.
 */
class PagePlayClickListener implements View.OnClickListener {

	final BodyShowPagerAdapter adapter;
	private final FeedItem bodyShow;

	PagePlayClickListener(BodyShowPagerAdapter adapter,
			FeedItem bodyShow) {
		this.adapter = adapter;
		this.bodyShow = bodyShow;
	}

	@Override
	public void onClick(View v) {
		if (bodyShow != null) {
			// getRecordingUrl must be non-null here; an empty URL does nothing, and the activity
			// must be a BodyShowViewPagerActivity.
			if (!bodyShow.getRecordingUrl().isEmpty()) {
				((BodyShowViewPagerActivity) adapter.activity).playBodyShow(bodyShow);
			}
		}
	}
}
