package com.sollelix.sollelix;

import android.view.View;

/**
 * Likes the body show shown; likeBodyShow tells the user when it was liked already.
 */
class BottomLikeClickListener implements View.OnClickListener {

	final BodyShowActivity activity;

	BottomLikeClickListener(BodyShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Taps before a body show is loaded are ignored, so likeBodyShow is not called without
		// one.
		if (activity.currentBodyShow != null) {
			activity.likeBodyShow();
		}
	}
}
