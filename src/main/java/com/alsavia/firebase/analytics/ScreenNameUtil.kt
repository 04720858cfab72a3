package com.alsavia.firebase.analytics

/**
 * The names the screens report for tracking (BaseAppCompatActivity.setCurrentScreenName).
 */
object ScreenNameUtil {

    enum class TrackedScreen(val screenName: String) {
        HOME_MENU("home_menu"),
        CALCULATOR("calculator")
    }
}
