/*
 * Reads the display size in pixels from the context's resources and derives the height-to-width
 * ratio.
 */
package org.renvanix.util;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.Log;

public class CameraUtils {
    public static Point getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int w_px = dm.widthPixels;
        int h_px = dm.heightPixels;
        int densityDpi = dm.densityDpi;

        Log.i("PhotoCam", "Screen---Width = " + w_px + " Height = " + h_px + " densityDpi = " + densityDpi);
        return new Point(w_px, h_px);
    }

    public static float getScreenAspectRatio(Context context) {
        Point point = getScreenSize(context);
        // Height is divided by width, so a 1080 by 1920 portrait screen gives about 1.78. Because
        // the metrics follow the current orientation, a landscape screen gives a value below 1.
        return (float) point.y / point.x;
    }
}
