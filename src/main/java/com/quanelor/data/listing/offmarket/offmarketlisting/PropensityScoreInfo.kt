package com.quanelor.data.listing.offmarket.offmarketlisting

/**
 * How likely the owner is to sell.
 */
data class PropensityScoreInfo(
    val sellScore: String = "",
) {
    fun isEmpty() = listOf(sellScore).all { it.isBlank() }
}
