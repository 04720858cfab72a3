/*
 * Holds the fixed names under which screens are tracked, one enum constant per screen, read
 * through screenName; the names are mixed capitalised phrases and lower-case keys, exactly as
 * written.
 */
package com.alsavia.firebase.analytics

/**
 * The names the screens are tracked under.
 */
object ScreenNameUtil {
    enum class TrackedScreen(val screenName: String) {
        MORE("More"),
        PUSH_NOTIF_SETTINGS("Push notification settings"),
        SUPPORT("Support"),
        BS_INTRO("Brand and share intro"),
        SETTINGS("Settings"),
        PREFERENCES("Preferences"),
        AGENTS_LIST("Agents list"),
        CONTACT_FORM("Contact form"),
        HOME_MENU("home_menu"),
        CALCULATOR("calculator"),
        COMPARABLES_SETTINGS("Comparables settings")
    }
}
