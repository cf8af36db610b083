package com.sollelix.sollelix;

import android.view.View;

import org.renvanix.camera.CameraManager;

/**
 * Switches between the back and the front camera.
 */
class CameraTurnClickListener implements View.OnClickListener {

	final CameraActivity activity;

	CameraTurnClickListener(CameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Each tap toggles; the manager keeps which camera is active.
		CameraManager.getInstance().switchCamera();
	}
}
