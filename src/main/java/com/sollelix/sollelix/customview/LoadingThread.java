package com.sollelix.sollelix.customview;

/**
 * Alternates the dialog's grow (0) and shrink (2) messages, one per animation length, until it is
 * interrupted.
 */
class LoadingThread extends Thread {

	final LoadingDialog dialog;

	LoadingThread(LoadingDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		try {
			while (!isInterrupted()) {
				dialog.handler.sendEmptyMessage(dialog.frameIndex % 2 == 0 ? 0 : 2);
				dialog.frameIndex++;
				Thread.sleep(dialog.duration);
			}
		} catch (InterruptedException e) {
			// dismissed
		}
	}
}
