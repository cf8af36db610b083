package com.sollelix.sollelix;

import android.view.View;

import org.renvanix.camera.CameraManager;

/**
 * Back: releases the camera and closes the camera and album screens.
 */
class CameraBackClickListener implements View.OnClickListener {

	final CameraActivity activity;

	CameraBackClickListener(CameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The camera is stopped first, so it is released before the screens that use it close.
		CameraManager.getInstance().stopCamera();
		SolleLixApplication.getInstance().finishSecondaryActivities();
		activity.finish();
	}
}
