package org.renvanix.camera;

/**
 * Capture notifications; the JPEG listeners call only onPhotoTaken.
 */
public interface CameraCallback {
    void startPreview();

    void onPhotoTaken();

    void onPhotoError();

    void setFlashText(int value);
}
