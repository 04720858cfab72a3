package com.alsavia.ui.common.component;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * The app's short messages.
 */
public final class AppToast {

    private AppToast() {
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast makeText(Context context, @StringRes int textResId, int duration) {
        return Toast.makeText(context, textResId, duration);
    }
}
