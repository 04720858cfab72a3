/*
 * Holds eight fields of the last sale as strings, each empty by default.
 */
package com.quanelor.data.listing.offmarket.offmarketlisting

/**
 * The property's last market sale.
 */
data class MarketSaleInfo(
    val ownerName: String = "",
    val secondaryOwnerName: String = "",
    val sellerName: String = "",
    val saleDate: String = "",
    val recordingDate: String = "",
    val salePrice: String = "",
    val pricePerSquareFeet: String = "",
    val deedType: String = "",
) {
    /**
     * True when all eight fields are blank; for example, a salePrice of only spaces still counts
     * as missing.
     */
    fun isEmpty() = listOf(ownerName, secondaryOwnerName, sellerName, saleDate, recordingDate, salePrice, pricePerSquareFeet, deedType).all { it.isBlank() }
}
