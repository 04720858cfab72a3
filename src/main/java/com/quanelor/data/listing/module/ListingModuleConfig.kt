package com.quanelor.data.listing.module

import com.quanelor.data.Color
import com.quanelor.data.LabelBigDecimal
import java.io.Serializable
import java.math.BigDecimal
import java.util.Date

/**
 * A module of a listing's detail as the server sends it: its tab title, whether it opens expanded
 * and the analytics key of its tab (blank: not tracked).
 */
sealed class ListingModuleConfig(val title: String, val state: ModuleState, val analyticsKey: String) : Serializable {

    /**
     * A web page, in the app or in the browser, loaded with the headers.
     */
    class WebConfig(title: String, state: ModuleState, analyticsKey: String, val url: String, val headers: Map<String, String>?, val inApp: Boolean) :
        ListingModuleConfig(title, state, analyticsKey)

    /**
     * The listing's history: days on market, the price difference, the listings it was, the events.
     */
    class HistoryConfig(title: String, state: ModuleState, analyticsKey: String, val dm: Int, val diff: BigDecimal, val listingIds: List<String>, val items: List<HistoryItem>) :
        ListingModuleConfig(title, state, analyticsKey)

    /**
     * The mortgage calculator, with the listing's monthly fees.
     */
    class CalculatorConfig(title: String, state: ModuleState, analyticsKey: String, val monthlyFee: List<LabelBigDecimal>) :
        ListingModuleConfig(title, state, analyticsKey)
}

enum class ModuleState { EXPANDED, COLLAPSED }

/**
 * One event of the listing's history.
 */
data class HistoryItem(val date: Date?, val price: String, val label: String, val color: Color) : Serializable
