package org.renvanix.camera;

/**
 * Capture notifications; the JPEG listeners call only onPhotoReleased.
 */
public interface CameraCallback {
    void onCaptureStarted();

    void onPhotoReleased();

    void onPreviewStopped();

    void onRotationResult(int degree);
}
