package com.sollelix.sollelix;

/**
 * Scrolls the Mine tab back to its top once the new sizes are laid out.
 */
class ScrollToTopTask implements Runnable {

	final UserSpaceFragment fragment;

	ScrollToTopTask(UserSpaceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// Jumps to the top at once, without animation.
		fragment.scrollView.scrollTo(0, 0);
	}
}
