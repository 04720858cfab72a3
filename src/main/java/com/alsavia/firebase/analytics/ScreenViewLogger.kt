/*
 * Sends the current screen name to Firebase Analytics while the application is active, and
 * remembers the last name sent. lastTrackedScreen changes only after a send, so
 * isScreenMustBeTracked rejects empty names and repeats of it.
 */
package com.alsavia.firebase.analytics

import android.app.Activity
import com.google.firebase.analytics.FirebaseAnalytics
import com.quanelor.interactor.applicationconfig.IsApplicationActiveInteractor
import org.koin.java.KoinJavaComponent

object ScreenViewLogger {
    private var lastTrackedScreen = ""

    fun logScreenName(activity: Activity, screenName: String) {
        val isApplicationActive: IsApplicationActiveInteractor by KoinJavaComponent.inject(IsApplicationActiveInteractor::class.java)
        if (isApplicationActive.execute()) {
            val analytics = FirebaseAnalytics.getInstance(activity)
            analytics.setCurrentScreen(activity, screenName, null)
            lastTrackedScreen = screenName
        }
    }

    /**
     * For example, after "Home" is logged, "Home" gives false and "Settings" gives true.
     */
    fun isScreenMustBeTracked(screenName: String): Boolean {
        return screenName.isNotEmpty() && screenName != lastTrackedScreen
    }
}
