package com.alsavia.ui.profile;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

/**
 * The app bar at the top of a profile screen (contact, agent).
 */
public class ProfileHeaderAppBarLayout extends AppBarLayout {

    public ProfileHeaderAppBarLayout(Context context) {
        super(context);
    }

    public ProfileHeaderAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProfileHeaderAppBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
