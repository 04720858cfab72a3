package com.alsavia.ui.utils;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Drawables built in code.
 */
public final class DrawableUtil {

    private DrawableUtil() {
    }

    /**
     * A pill of that colour whose ends are half circles of the given height, in pixels.
     */
    public static Drawable getRectangleWithHalfCircleSides(int height, int color, Resources resources) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(height / 2f);
        return drawable;
    }
}
