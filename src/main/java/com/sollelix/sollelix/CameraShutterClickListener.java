package com.sollelix.sollelix;

import android.view.View;

/**
 * The shutter: shows the waiting dialog and takes the picture once.
 */
class CameraShutterClickListener implements View.OnClickListener {

	final CameraActivity activity;

	CameraShutterClickListener(CameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A Thread can start only once, so taps after the first are ignored instead of throwing
		// IllegalThreadStateException.
		if (activity.worker.getState() == Thread.State.NEW) {
			activity.loader.show(activity);
			activity.worker.start();
		}
	}
}
