package com.sollelix.sollelix;

import android.view.View;

import org.renvanix.camera.CameraManager;

/**
 * Steps the flash through auto, on and off; the label follows.
 */
class CameraFlashClickListener implements View.OnClickListener {

	final CameraActivity activity;

	CameraFlashClickListener(CameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Each tap moves to the next mode; the manager keeps which mode is current.
		CameraManager.getInstance().nextFlashMode();
	}
}
