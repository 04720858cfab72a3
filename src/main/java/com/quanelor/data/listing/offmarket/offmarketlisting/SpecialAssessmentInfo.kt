/*
 * Holds one labelled special assessment, its amount kept as text.
 */
package com.quanelor.data.listing.offmarket.offmarketlisting

data class SpecialAssessmentInfo(
    val label: String,
    val amount: String,
)
