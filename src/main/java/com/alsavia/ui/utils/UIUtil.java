package com.alsavia.ui.utils;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * View helpers shared by the UI.
 */
public final class UIUtil {

    private UIUtil() {
    }

    /**
     * Sets the background drawable of a view.
     *
     * @param view     The view
     * @param drawable The background, or null to remove it
     */
    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
