package org.renvanix.util;

import android.hardware.Camera;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Picks camera picture and preview sizes: the largest size whose height over width matches the
 * wanted ratio, else the largest one.
 */
public class CameraParamHelper {

    private static final CameraParamHelper instance = new CameraParamHelper();
    private final SizeComparator comparator = new SizeComparator(this);

    public static CameraParamHelper getInstance() {
        return instance;
    }

    /**
     * Works on a sorted copy, so the caller's list keeps its order. An empty list throws
     * IndexOutOfBoundsException at the fallback pick.
     */
    public Camera.Size pickSize(List<Camera.Size> sizes, float ratio) {
        List<Camera.Size> sorted = new ArrayList<Camera.Size>(sizes);
        Collections.sort(sorted, comparator);
        // Fallback when no size matches: the last size in SizeComparator's order.
        Camera.Size best = sorted.get(sorted.size() - 1);
        for (int i = sorted.size() - 1; i >= 0; i--) {
            Camera.Size size = sorted.get(i);
            // The ratio tested is width over height, within 0.05. For example, 1920x1080 gives
            // 1.778, which matches 16/9 but not 4/3. A ratio of zero or below takes the first size
            // checked.
            if (ratio <= 0 || Math.abs((float) size.width / size.height - ratio) < 0.05f) {
                return size;
            }
        }
        return best;
    }
}
