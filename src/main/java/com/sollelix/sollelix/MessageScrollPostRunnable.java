package com.sollelix.sollelix;

/**
 * Brings the message tab back to its top once the new content is laid out.
 */
class MessageScrollPostRunnable implements Runnable {
	final MessageFragment fragment;

	MessageScrollPostRunnable(MessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.scrollView.smoothScrollTo(0, 0);
	}
}
