package com.alsavia.ui.common.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A swipe-to-refresh layout whose spinner stops as soon as the refresh starts: the screen shows its
 * own loading state.
 */
public class AppSwipeRefreshLayout extends SwipeRefreshLayout {

    public AppSwipeRefreshLayout(Context context) {
        super(context);
    }

    public AppSwipeRefreshLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnRefreshListener(@Nullable OnRefreshListener listener) {
        super.setOnRefreshListener(listener == null ? null : () -> {
            setRefreshing(false);
            listener.onRefresh();
        });
    }
}
