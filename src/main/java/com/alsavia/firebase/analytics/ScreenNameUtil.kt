package com.alsavia.firebase.analytics

object ScreenNameUtil {

    /**
     * The screens reported to analytics, each by its screen name.
     */
    enum class TrackedScreen(val screenName: String) {
        AGENTS_LIST("agents_list"),
        CONTACT_FORM("contact_form")
    }
}
