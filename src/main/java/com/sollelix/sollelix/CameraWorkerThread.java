package com.sollelix.sollelix;

import android.graphics.Point;

import org.renvanix.camera.CameraManager;
import org.renvanix.util.CameraUtils;

/**
 * Takes the picture off the main thread: a square as wide as the screen, in picture pixels.
 */
class CameraWorkerThread extends Thread {

	final CameraActivity activity;

	CameraWorkerThread(CameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		int width = CameraUtils.getScreenSize(activity).x;
		// The width is passed twice to ask for a square; a 1080-pixel-wide screen asks
		// computePreviewSize for 1080 by 1080.
		activity.previewSize = activity.computePreviewSize(width, width);
		CameraManager.getInstance().takePicture(activity.previewSize.x, activity.previewSize.y, activity.scale);
	}
}
