/*
 * Holds eight tax record fields as strings, each empty by default.
 */
package com.quanelor.data.listing.offmarket.offmarketlisting

/**
 * The property's tax record: parcel numbers, tax amount and assessment.
 */
data class TaxInfo(
    val apn: String = "",
    val alternateApn: String = "",
    val improvedPercentage: String = "",
    val legalDescription: String = "",
    val propertyTaxAmount: String = "",
    val taxYear: String = "",
    val assessedValue: String = "",
    val assessmentYear: String = "",
) {
    /**
     * True when all eight fields are blank; for example, setting only taxYear to a value makes
     * this false.
     */
    fun isEmpty() = listOf(apn, alternateApn, improvedPercentage, legalDescription, propertyTaxAmount, taxYear, assessedValue, assessmentYear).all { it.isBlank() }
}
