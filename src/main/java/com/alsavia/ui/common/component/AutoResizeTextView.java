/*
 * Shrinks the text size at layout so the whole text, measured as one line, fits the content width,
 * never going below half the largest size. mMaxTextSize holds that largest size in pixels and is
 * refreshed by every outside setTextSize call.
 */
package com.alsavia.ui.common.component;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose text shrinks, down to half its size, until one line fits its width.
 */
public class AutoResizeTextView extends AppCompatTextView {

    private float mMaxTextSize;

    public AutoResizeTextView(Context context) {
        this(context, null);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mMaxTextSize = getTextSize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        mMaxTextSize = getTextSize();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (width <= 0 || mMaxTextSize <= 0) {
            return;
        }
        float current = getTextSize();
        float size = mMaxTextSize;
        getPaint().setTextSize(size);
        // The loop steps down one pixel at a time. For example, starting from 40px it tries 39, 38
        // and so on, stopping at the first size that fits or at 20.
        while (size > mMaxTextSize / 2 && getPaint().measureText(getText().toString()) > width) {
            size -= 1;
            getPaint().setTextSize(size);
        }
        getPaint().setTextSize(current);
        if (size != current) {
            // This calls super directly so the override does not replace mMaxTextSize with the
            // shrunk size. The call is skipped when the size is unchanged.
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
