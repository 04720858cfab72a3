package com.alsavia.ui.utils;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Unit conversions shared by the UI.
 */
public final class UnitUtil {

    private UnitUtil() {
    }

    /**
     * Density-independent pixels to whole pixels with the given resources' metrics, rounded.
     */
    public static int dpToPx(float dp, Resources resources) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()));
    }
}
