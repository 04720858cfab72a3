package com.quanelor.data.hotsheet

/**
 * How many listings of the user's cities and areas a hot sheet holds today.
 */
data class HotsheetInfo(val type: HotsheetType, val listingCount: Int)
