package com.alsavia.ui.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;

/**
 * Intents that hand a message to the device's e-mail and SMS apps.
 */
public final class IntentUtil {

    private IntentUtil() {
    }

    /**
     * Opens a new e-mail, to the address when one is given, with the subject and body.
     */
    public static void openComposeEmail(Activity activity, @Nullable String email, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + (email != null ? email : "")));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        activity.startActivity(Intent.createChooser(intent, subject));
    }

    /**
     * Opens a new SMS with the body, to the number when one is given.
     */
    public static void sendSMS(Activity activity, String body, @Nullable String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + (phoneNumber != null ? phoneNumber : "")));
        intent.putExtra("sms_body", body);
        activity.startActivity(intent);
    }
}
