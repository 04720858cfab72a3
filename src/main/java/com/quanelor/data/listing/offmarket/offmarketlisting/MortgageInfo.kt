/*
 * Holds seven fields of the current mortgages as strings, each empty by default.
 */
package com.quanelor.data.listing.offmarket.offmarketlisting

/**
 * The property's current mortgages.
 */
data class MortgageInfo(
    val firstMortgageAmount: String = "",
    val secondMortgageAmount: String = "",
    val firstInterestRate: String = "",
    val secondInterestRate: String = "",
    val lender: String = "",
    val companyTitle: String = "",
    val cashDown: String = "",
) {
    /**
     * True when all seven fields are blank; a single non-blank value, such as lender, makes it
     * false.
     */
    fun isEmpty() = listOf(firstMortgageAmount, secondMortgageAmount, firstInterestRate, secondInterestRate, lender, companyTitle, cashDown).all { it.isBlank() }
}
