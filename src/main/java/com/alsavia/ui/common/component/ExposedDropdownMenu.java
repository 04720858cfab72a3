package com.alsavia.ui.common.component;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;

/**
 * The field of a material exposed dropdown menu: placed in a TextInputLayout, it shows the picked
 * item and opens the adapter's items in a popup.
 */
public class ExposedDropdownMenu extends MaterialAutoCompleteTextView {

    public ExposedDropdownMenu(Context context) {
        super(context);
    }

    public ExposedDropdownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExposedDropdownMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
