/*
 * Orders camera sizes by width alone. Sizes with equal widths compare as equal even when their
 * heights differ. The helper is stored but not read here.
 */
package org.renvanix.util;

import android.hardware.Camera;

import java.util.Comparator;

public class SizeComparator implements Comparator {
    final CameraParamHelper helper;

    public SizeComparator(CameraParamHelper helper) {
        this.helper = helper;
    }

    public int compareSizes(Camera.Size first, Camera.Size second) {
        return first.width == second.width?0:(first.width > second.width?1:-1);
    }

    @Override
    public int compare(Object first, Object second) {
        return this.compareSizes((Camera.Size)first, (Camera.Size)second);
    }

}
