package com.alsavia.ui.utils;

import android.graphics.Color;

import androidx.annotation.ColorInt;

/**
 * Colour helpers shared by the UI.
 */
public final class ColorUtil {

    private static final float DEFAULT_DARKER_FACTOR = 0.8f;

    private ColorUtil() {
    }

    /**
     * The colour darkened by the default factor, e.g. for a status bar under a toolbar of that colour.
     */
    @ColorInt
    public static int getDarkerColor(@ColorInt int color) {
        return getDarkerColor(color, DEFAULT_DARKER_FACTOR);
    }

    /**
     * The colour with its brightness (HSV value) multiplied by factor; alpha is kept.
     */
    @ColorInt
    public static int getDarkerColor(@ColorInt int color, float factor) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= factor;
        return Color.HSVToColor(Color.alpha(color), hsv);
    }

    /**
     * The colour of a selected item: a darker shade (brightness multiplied by factor), alpha kept.
     */
    @ColorInt
    public static int getHighlightedColor(@ColorInt int color, float factor) {
        return getDarkerColor(color, factor);
    }
}
