package com.sollelix.sollelix;

import android.widget.ScrollView;

/**
 * Brings the love show or the message tab back to its top once the new content is laid out.
 */
class ScrollPostRunnable implements Runnable {
	private final ScrollView scrollView;

	ScrollPostRunnable(LoveShowActivity activity) {
		this.scrollView = activity.scrollView;
	}

	ScrollPostRunnable(MessageFragment fragment) {
		this.scrollView = fragment.scrollView;
	}

	@Override
	public void run() {
		scrollView.smoothScrollTo(0, 0);
	}
}
