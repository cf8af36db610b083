package com.sollelix.sollelix;

/**
 * Moves the header pager on every few seconds until stopped.
 */
class PlaybackTask implements Runnable {

	/**
	 * Milliseconds between page moves, so the pager moves every 3 seconds.
	 */
	static final long INTERVAL = 3000;
	final BodyShowActivity activity;
	private boolean running = false;

	PlaybackTask(BodyShowActivity activity) {
		this.activity = activity;
	}

	public void start() {
		running = true;
		activity.handler.postDelayed(this, INTERVAL);
	}

	public void stop() {
		running = false;
		activity.handler.removeCallbacks(this);
	}

	@Override
	public void run() {
		// A run already queued when stop() cleared the flag does nothing and does not queue itself
		// again.
		if (running) {
			activity.startBackgroundTask();
			activity.handler.postDelayed(this, INTERVAL);
		}
	}
}
