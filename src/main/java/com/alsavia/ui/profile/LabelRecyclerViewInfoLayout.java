package com.alsavia.ui.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A vertical section of a profile screen that holds a label and the list of its values.
 */
public class LabelRecyclerViewInfoLayout extends LinearLayout {

    public LabelRecyclerViewInfoLayout(Context context) {
        this(context, null);
    }

    public LabelRecyclerViewInfoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelRecyclerViewInfoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }
}
