package com.alsavia.network.error

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.alsavia.firebase.analytics.ScreenViewLogger
import java.lang.ref.WeakReference

/**
 * Knows the activity on screen, where error dialogs are shown, and logs each screen shown to
 * analytics under its class name. The application registers it with
 * registerActivityLifecycleCallbacks.
 */
object CurrentActivityTracker : Application.ActivityLifecycleCallbacks {

    private var currentActivity = WeakReference<FragmentActivity>(null)

    /**
     * The resumed activity, or null when none is on screen.
     */
    val activity: FragmentActivity?
        get() = currentActivity.get()

    override fun onActivityResumed(activity: Activity) {
        if (activity is FragmentActivity) {
            currentActivity = WeakReference(activity)
        }
        val screenName = activity.javaClass.simpleName
        if (ScreenViewLogger.isScreenMustBeTracked(screenName)) {
            ScreenViewLogger.logScreenName(activity, screenName)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (currentActivity.get() === activity) {
            currentActivity.clear()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit
}
