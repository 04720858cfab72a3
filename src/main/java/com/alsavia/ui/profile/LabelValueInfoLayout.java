package com.alsavia.ui.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A vertical section of a profile screen that holds a label and its value.
 */
public class LabelValueInfoLayout extends LinearLayout {

    public LabelValueInfoLayout(Context context) {
        this(context, null);
    }

    public LabelValueInfoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelValueInfoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }
}
