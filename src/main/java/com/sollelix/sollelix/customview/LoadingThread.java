package com.sollelix.sollelix.customview;

/**
 * Pulses the loading dialog's image: asks the dialog's handler to grow it, then to shrink it, once
 * per animation length each, until interrupted.
 */
class LoadingThread extends Thread {
	final LoadingDialog dialog;

	LoadingThread(LoadingDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		while (!isInterrupted()) {
			dialog.handler.sendEmptyMessage(dialog.frameIndex % 2 == 0 ? 0 : 2);
			dialog.frameIndex++;
			try {
				Thread.sleep(dialog.duration);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
