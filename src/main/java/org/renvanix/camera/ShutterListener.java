/*
 * Shutter callback that only logs the moment of capture; it never reads the controller it holds.
 */
package org.renvanix.camera;

import android.hardware.Camera;
import android.util.Log;

class ShutterListener implements Camera.ShutterCallback {
    final CameraManager controller;

    ShutterListener(CameraManager controller) {
        this.controller = controller;
    }

    @Override
    public void onShutter() {
        Log.i("PhotoCam", "myShutterCallback:onShutter...");
    }
}
