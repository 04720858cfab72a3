package com.quanelor.data.listing.banner

/**
 * How many days on market a listing may have and still show the days-on-market banner. A negative
 * maximum means the tenant set no config. When key names one of the listing's dates (see
 * ListingSummary.getDate), the banner shows labelPrefix and that date instead of a day count.
 */
data class DaysOnMarketBannerConfig(
    val maximumDays: Int = -1,
    val key: String = "",
    val labelPrefix: String = ""
) {

    fun isConfigAvailable(): Boolean = maximumDays >= 0

    /**
     * True when a config is set and the days fall from 0 up to the maximum.
     */
    fun isAvailable(days: Int): Boolean = isConfigAvailable() && days in 0..maximumDays
}
