/*
 * An indeterminate progress bar. The one- and two-argument constructors chain to the
 * three-argument one with the platform's progressBarStyle as the default style, and that
 * constructor turns on indeterminate mode.
 */
package com.alsavia.ui.common.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The app's spinning progress indicator.
 */
public class AppProgressBar extends ProgressBar {

    public AppProgressBar(Context context) {
        this(context, null);
    }

    public AppProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyle);
    }

    public AppProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(true);
    }
}
