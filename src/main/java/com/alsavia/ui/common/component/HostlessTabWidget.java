package com.alsavia.ui.common.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabWidget;

/**
 * A tab strip used without a TabHost: a click on a tab selects that tab in the widget itself.
 */
public class HostlessTabWidget extends TabWidget {

    public HostlessTabWidget(Context context) {
        super(context);
    }

    public HostlessTabWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HostlessTabWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addView(View child) {
        super.addView(child);
        // TabWidget's own click listener reports to the TabHost, which this widget doesn't have.
        final int index = getTabCount() - 1;
        child.setOnClickListener(view -> setCurrentTab(index));
    }
}
