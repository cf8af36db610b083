/*
 * Decodes a captured JPEG, rotates it according to the camera id, and scales it with the
 * controller. It then crops a band that starts below the title bar, saves it to the app's image
 * file, recycles every bitmap it made, and notifies the controller's callback. The controller is
 * shared state here: preview flags, camera id, scale and crop sizes are all read from it, and the
 * crop sizes are written back to it.
 */
package org.renvanix.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.util.Log;

import com.sollelix.sollelix.SolleLixApplication;
import com.sollelix.sollelix.operation.AppFileUtils;
import com.scr.dating.R;

import org.renvanix.util.ImageUtils;

class JpegRotateListener implements Camera.PictureCallback {
    final CameraManager controller;

    JpegRotateListener(CameraManager controller) {
        this.controller = controller;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        Log.i("PhotoCam", "myJpegCallback:onPictureTaken...");
        Bitmap original = null;
        if (data != null) {
            // Decoding returns null for bytes that are not an image, which skips all processing
            // below while still reaching the callback.
            original = BitmapFactory.decodeByteArray(data, 0, data.length);
            // The camera stops delivering preview frames after a capture, so the controller's flag
            // is cleared to match.
            controller.camera.stopPreview();
            controller.isPreviewing = false;
        }

        if (original != null) {
            Bitmap rotaBitmap = null;
            // Camera id 1 turns clockwise and id 0 turns the other way; no other id is handled.
            if (controller.cameraId == 1) {
                rotaBitmap = ImageUtils.rotateBitmap(original, 90.0F);
            } else if (controller.cameraId == 0) {
                rotaBitmap = ImageUtils.rotateBitmapReverse(original, -90.0F);
            }

            Bitmap scaled = this.controller.scaleBitmap(rotaBitmap);
            int titleHeight = (int) SolleLixApplication.getAppContext().getResources().getDimension(R.dimen.title_height);
            Log.i("PhotoCam", "rotaBitmap.getWidth() = " + scaled.getWidth() + " rotaBitmap.getHeight() = " + scaled.getHeight());
            // The crop sizes are overwritten in place in scaled-bitmap units. For example,
            // cropHeight 1200 with scale 1.5 becomes 800, and a later call divides the stored
            // value again.
            controller.cropHeight = (int)(controller.cropHeight / controller.scale);
            controller.cropWidth = (int)(controller.cropWidth / controller.scale);
            int x, y, width;
            x = 0;
            // the crop starts below the title bar and is clamped to the bitmap bounds
            if(controller.cropHeight + titleHeight > scaled.getHeight()) {
                // For example, with a scaled height of 1000, titleHeight 100 and cropHeight 950,
                // 1050 exceeds 1000, so the band is 900 rows, from row 100 to row 999.
                y = scaled.getHeight() - titleHeight;
            } else {
                y = controller.cropHeight;
            }

            if(controller.cropWidth + x > scaled.getWidth()) {
                width = scaled.getWidth() - x;
            } else {
                width = controller.cropWidth;
            }
            Log.i("PhotoCam", "rotaBitmap.getWidth() = " + width + " rotaBitmap.getHeight() = " + y);
            // The last argument is the band height computed above, not a y coordinate.
            Bitmap cropped = Bitmap.createBitmap(scaled, x, titleHeight, width, y);
            AppFileUtils.saveBitmap(cropped, AppFileUtils.getFilePath(AppFileUtils.IMAGE_FILE));
            if (!scaled.isRecycled()) {
                scaled.recycle();
            }

            if (!rotaBitmap.isRecycled()) {
                rotaBitmap.recycle();
            }

            if (!cropped.isRecycled()) {
                cropped.recycle();
            }
        }

        if (original != null && !original.isRecycled()) {
            original.recycle();
        }

        // This runs whether or not a file was saved, and the callback stays set for later
        // captures.
        if (controller.callback != null) {
            controller.callback.onPhotoTaken();
        }

    }
}
