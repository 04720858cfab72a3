/*
 * Subclasses the Material floating action button without adding behavior; each constructor passes
 * its arguments unchanged to the matching superclass constructor, so it inflates and styles
 * exactly like the Material one.
 */
package com.alsavia.ui.common.component.floatingActionMenu;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's floating action button.
 */
public class FloatingActionButton extends com.google.android.material.floatingactionbutton.FloatingActionButton {

    public FloatingActionButton(Context context) {
        super(context);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
