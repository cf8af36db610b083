package org.renvanix.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Rotations of camera pictures.
 */
public class ImageUtils {

    public static Bitmap rotateBitmap(Bitmap source, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Filtering smooths the turned pixels. A 90 or 270 degree turn swaps the width and height
        // of the result.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /** Rotates and mirrors horizontally, for the front camera's mirrored picture. */
    public static Bitmap rotateBitmapReverse(Bitmap source, float degrees) {
        Matrix matrix = new Matrix();
        // The mirror comes before the turn, so the flip is about the picture's own vertical axis,
        // not the turned one.
        matrix.postScale(-1, 1);
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }
}
