package com.sollelix.sollelix;

/**
 * Asks the screen's handler to move the header pager on by one page.
 */
class BackgroundRunnable implements Runnable {

	final BodyShowActivity activity;

	BackgroundRunnable(BodyShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Sent through the handler, so the page change runs on its thread.
		activity.handler.sendEmptyMessage(0);
	}
}
