/*
 * Raw-data picture callback that only logs; it ignores the bytes and never reads the controller it
 * holds.
 */
package org.renvanix.camera;

import android.hardware.Camera;
import android.util.Log;

class RawPictureListener implements Camera.PictureCallback {
    final CameraManager controller;

    RawPictureListener(CameraManager controller) {
        this.controller = controller;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        Log.i("PhotoCam", "myRawCallback:onPictureTaken...");
    }
}
