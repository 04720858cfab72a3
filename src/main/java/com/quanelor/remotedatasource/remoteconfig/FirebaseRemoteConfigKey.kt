package com.quanelor.remotedatasource.remoteconfig

/**
 * The keys read from Firebase Remote Config.
 */
enum class FirebaseRemoteConfigKey(val key: String) {
    REALIST_SETUP("realist_setup"),
    DAYS_ON_MARKET_BANNER("days_on_market_banner"),
    SEARCH_SUGGESTION_PLACE_ALLOWED("search_suggestion_place_allowed")
}
