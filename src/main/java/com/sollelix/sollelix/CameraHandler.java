package com.sollelix.sollelix;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Ends the camera screen's waiting dialog when the picture is saved (1) or failed (0).
 */
class CameraHandler extends Handler {

	final CameraActivity activity;

	CameraHandler(CameraActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Any message ends the dialog, saved or failed alike; the main looper keeps this on the UI
		// thread.
		activity.loader.dismiss();
	}
}
