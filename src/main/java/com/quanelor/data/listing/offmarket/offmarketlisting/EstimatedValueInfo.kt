/*
 * Holds the estimate figures as strings, each one empty by default.
 */
package com.quanelor.data.listing.offmarket.offmarketlisting

/**
 * The automated estimate of the property's value.
 */
data class EstimatedValueInfo(
    val estimatedValue: String = "",
    val estimatedValueRange: String = "",
    val effectiveDate: String = "",
    val confidenceScore: String = "",
    val forecastStandardDeviationScore: String = "",
) {
    /**
     * True only when all five fields are blank, so values holding only spaces count as missing
     * too.
     */
    fun isEmpty() = listOf(estimatedValue, estimatedValueRange, effectiveDate, confidenceScore, forecastStandardDeviationScore).all { it.isBlank() }
}
