/*
 * Decodes a captured JPEG, stops the preview, rotates the image a quarter turn for any camera, and
 * saves it to the app's image file. It then notifies the controller's callback once.
 */
package org.renvanix.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.util.Log;

import com.sollelix.sollelix.operation.AppFileUtils;

import org.renvanix.util.ImageUtils;

class JpegSaveListener implements Camera.PictureCallback {
    final CameraManager controller;

    JpegSaveListener(CameraManager controller) {
        this.controller = controller;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        Log.i("PhotoCam", "myJpegCallback:onPictureTaken...");
        Bitmap bitmap = null;
        if (data != null) {
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            controller.camera.stopPreview();
            controller.isPreviewing = false;
        }

        if (bitmap != null) {
            Bitmap rotated = ImageUtils.rotateBitmap(bitmap, 90.0F);
            AppFileUtils.saveBitmap(rotated, AppFileUtils.getFilePath(AppFileUtils.IMAGE_FILE));
        }

        if (controller.callback != null) {
            controller.callback.onPhotoTaken();
            // Clearing the callback means later captures notify no one until the controller sets a
            // new callback.
            controller.callback = null;
        }

    }
}
