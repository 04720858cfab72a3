/*
 * Holds owner and tax-billing details as strings that default to empty, and is Java Serializable.
 */
package com.quanelor.data.listing.offmarket.offmarketlisting

import java.io.Serializable

data class OwnerInfo(
    val ownerName: String = "",
    val secondaryOwnerName: String = "",
    val taxBillingAddress: String = "",
    val taxBillingCityState: String = "",
    val taxBillingZip: String = "",
    val taxBillingZipPlusFour: String = "",
    val ownerVesting: String = "",
    val ownerOccupied: String = ""
) : Serializable {
    /**
     * Whitespace-only values count as blank, so all eight fields must be blank for this to return
     * true.
     */
    fun isEmpty(): Boolean {
        return ownerName.isBlank() &&
                secondaryOwnerName.isBlank() &&
                taxBillingAddress.isBlank() &&
                taxBillingCityState.isBlank() &&
                taxBillingZip.isBlank() &&
                taxBillingZipPlusFour.isBlank() &&
                ownerVesting.isBlank() &&
                ownerOccupied.isBlank()
    }

    /**
     * Joins street, city-state and zip with single spaces and leaves out zip plus four; blank
     * parts stay in, so a blank zip leaves a trailing space.
     */
    val fullTaxBillingAddress get() = listOf(taxBillingAddress, taxBillingCityState, taxBillingZip)
        .joinToString(" ")
}
