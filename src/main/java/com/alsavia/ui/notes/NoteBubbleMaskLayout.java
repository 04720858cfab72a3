package com.alsavia.ui.notes;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.alsavia.ui.common.extensionfunctions.NumberExtensionFunctionsKt;

/**
 * A note's bubble: its content on a rounded background of the colour given as background colour.
 */
public class NoteBubbleMaskLayout extends LinearLayout {

    private static final float CORNER_RADIUS_DP = 8f;

    public NoteBubbleMaskLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setBackgroundColor(int color) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(NumberExtensionFunctionsKt.getDpToPx(CORNER_RADIUS_DP));
        setBackground(background);
    }
}
