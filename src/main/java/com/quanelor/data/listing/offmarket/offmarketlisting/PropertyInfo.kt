package com.quanelor.data.listing.offmarket.offmarketlisting

/**
 * The public record's address of the property.
 */
data class PropertyInfo(
    val address: String = "",
    val cityState: String = "",
    val zipCode: String = "",
) {
    fun isEmpty() = listOf(address, cityState, zipCode).all { it.isBlank() }
}
