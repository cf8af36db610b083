package org.renvanix.camera;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;

import org.renvanix.util.CameraParamHelper;

import java.io.IOException;

/**
 * The one camera of the camera screen: opens it, previews on a surface, switches lens and flash
 * mode, and takes the picture that the JPEG listener crops and saves.
 */
public class CameraManager {

    private static final CameraManager instance = new CameraManager();
    /**
     * flashMode indexes this array and starts at 0, so the cycle is auto, on, off, then auto
     * again.
     */
    private static final String[] FLASH_MODES = { Camera.Parameters.FLASH_MODE_AUTO,
            Camera.Parameters.FLASH_MODE_ON, Camera.Parameters.FLASH_MODE_OFF };

    Camera camera;
    boolean isPreviewing = false;
    int cameraId = 0;
    CameraCallback callback;
    /** Crop size in picture pixels, and picture pixels per screen pixel, for the JPEG listener. */
    int cropWidth;
    int cropHeight;
    float scale = 1f;
    private int flashMode = 0;
    private SurfaceHolder holder;
    private float previewRatio;

    public static CameraManager getInstance() {
        return instance;
    }

    public void openCamera(CameraCallback callback) {
        this.callback = callback;
        try {
            // Camera.open throws a RuntimeException when the camera is busy or cannot be opened;
            // the screen learns of it through onPhotoError.
            camera = Camera.open(cameraId);
            Camera.Parameters params = camera.getParameters();
            if (params.getSupportedPictureSizes() != null && !params.getSupportedPictureSizes().isEmpty()) {
                Camera.Size size = CameraParamHelper.getInstance().pickSize(params.getSupportedPictureSizes(), 0);
                params.setPictureSize(size.width, size.height);
            }
            camera.setParameters(params);
            callback.setFlashText(flashMode);
            callback.startPreview();
        } catch (RuntimeException e) {
            Log.e("PhotoCam", "open: " + e);
            callback.onPhotoError();
        }
    }

    public void startPreview(SurfaceHolder holder, float ratio) {
        this.holder = holder;
        this.previewRatio = ratio;
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters params = camera.getParameters();
            if (params.getSupportedPreviewSizes() != null && !params.getSupportedPreviewSizes().isEmpty()) {
                Camera.Size size = CameraParamHelper.getInstance().pickSize(params.getSupportedPreviewSizes(), ratio);
                params.setPreviewSize(size.width, size.height);
            }
            camera.setParameters(params);
            // This turns only the preview for the portrait screen; the JPEG bytes keep the
            // sensor's orientation.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            // Set only after every step succeeds; an IOException leaves it false, so takePicture
            // reports an error.
            isPreviewing = true;
        } catch (IOException e) {
            Log.e("PhotoCam", "preview: " + e);
        }
    }

    /** Width (x) and height (y) of the pictures the camera takes, in its own landscape terms. */
    public Point getPictureSize() {
        // Needs an open camera; after stopCamera this throws NullPointerException.
        Camera.Size size = camera.getParameters().getPictureSize();
        return new Point(size.width, size.height);
    }

    public void switchCamera() {
        if (Camera.getNumberOfCameras() < 2) {
            return;
        }
        // Only one camera can be open at a time, so the current one is released first; with two
        // cameras the id goes 0, 1, 0.
        stopCamera();
        cameraId = (cameraId + 1) % Camera.getNumberOfCameras();
        openCamera(callback);
    }

    public void nextFlashMode() {
        flashMode = (flashMode + 1) % FLASH_MODES.length;
        if (camera != null) {
            Camera.Parameters params = camera.getParameters();
            params.setFlashMode(FLASH_MODES[flashMode]);
            camera.setParameters(params);
        }
        // callback is set by openCamera, which must have run before this.
        callback.setFlashText(flashMode);
    }

    public void takePicture(int cropWidth, int cropHeight, float scale) {
        // Stored before the checks so the picture listeners read this call's values.
        this.cropWidth = cropWidth;
        this.cropHeight = cropHeight;
        this.scale = scale;
        if (camera == null || !isPreviewing) {
            callback.onPhotoError();
            return;
        }
        // The camera stops its preview once it takes a picture.
        camera.takePicture(new ShutterListener(this), new RawPictureListener(this), new JpegRotateListener(this));
    }

    /** Scales a picture down to screen pixels. */
    Bitmap scaleBitmap(Bitmap bitmap) {
        // scale must be above 0; at 2, a 1080 by 1920 picture becomes 540 by 960.
        return Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() / scale),
                (int) (bitmap.getHeight() / scale), true);
    }

    public void stopCamera() {
        if (camera != null) {
            camera.stopPreview();
            // release frees the camera for the next open, and nulling it makes later stop calls do
            // nothing.
            camera.release();
            camera = null;
        }
        isPreviewing = false;
    }
}
