package com.sollelix.sollelix.customview;

/**
 * Drives the loading dialog's pulse: asks the handler to grow, then to shrink, the bottom image,
 * one step each duration, until interrupted.
 */
class LoadingThread extends Thread {
	final LoadingDialog dialog;

	LoadingThread(LoadingDialog dialog) {
		this.dialog = dialog;
		// Daemon, so a thread that is never interrupted does not keep the process alive.
		setDaemon(true);
	}

	@Override
	public void run() {
		try {
			while (!isInterrupted()) {
				// Alternates messages: even frames send 0, odd frames send 2.
				dialog.handler.sendEmptyMessage(dialog.frameIndex % 2 == 0 ? 0 : 2);
				dialog.frameIndex++;
				Thread.sleep(dialog.duration);
			}
		} catch (InterruptedException e) {
			// dismissed
		}
	}
}
