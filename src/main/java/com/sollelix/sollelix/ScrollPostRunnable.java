package com.sollelix.sollelix;

/**
 * Brings the love show back to its top once the new content is laid out.
 */
class ScrollPostRunnable implements Runnable {
	final LoveShowActivity activity;

	ScrollPostRunnable(LoveShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// A smooth scroll, so the move to the top is animated.
		activity.scrollView.smoothScrollTo(0, 0);
	}
}
