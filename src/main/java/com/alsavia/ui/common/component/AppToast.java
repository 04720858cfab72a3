package com.alsavia.ui.common.component;

import android.content.Context;
import android.widget.Toast;

/**
 * The app's toast: a short message shown over the screen, that a newer one can cancel.
 */
public class AppToast {

    private final Toast mToast;

    private AppToast(Toast toast) {
        mToast = toast;
    }

    public static AppToast makeText(Context context, CharSequence text, int duration) {
        return new AppToast(Toast.makeText(context, text, duration));
    }

    public void show() {
        mToast.show();
    }

    public void cancel() {
        mToast.cancel();
    }
}
