package com.sollelix.sollelix;

/**
 * Scrolls the user space back to its top once the new sizes are laid out.
 */
class ScrollToTopRunnable implements Runnable {

	final UserSpaceActivity activity;

	ScrollToTopRunnable(UserSpaceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Jumps to the top at once, without animation.
		activity.scrollView.scrollTo(0, 0);
	}
}
