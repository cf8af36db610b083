package com.sollelix.sollelix;

import android.view.View;

/**
 * Moves on to the next love show; its blessings load from their first page.
 */
class NextPageClickListener implements View.OnClickListener {
	final LoveShowActivity activity;

	NextPageClickListener(LoveShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The page is reset before loading, so the next show's blessings start at page 1.
		activity.commentPage = 1;
		activity.loadBlessInfo(0);
	}
}
