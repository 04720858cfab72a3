package com.alsavia.ui.utils

import android.app.Activity
import android.content.Intent

object ServiceUtil {
    /**
     * The launch intent's extra that tells the start screens to skip the public welcome screen.
     */
    const val EXTRA_SKIP_PUBLIC_WELCOME_SCREEN = "skipPublicWelcomeScreen"

    /**
     * Starts the app again from its launcher screen in a new task, closing every screen open.
     */
    @JvmStatic
    fun restartApplication(skipPublicWelcomeScreen: Boolean, activity: Activity?) {
        activity ?: return
        val intent = activity.packageManager.getLaunchIntentForPackage(activity.packageName) ?: return
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .putExtra(EXTRA_SKIP_PUBLIC_WELCOME_SCREEN, skipPublicWelcomeScreen)
        activity.startActivity(intent)
        activity.finishAffinity()
    }
}
