package com.quanelor.data.listing.offmarket.offmarketlisting

/**
 * The property's past mortgages. One list per field, the values of one record at the same index in each.
 */
data class MortgageHistoryInfo(
    val mortgageDates: List<String> = emptyList(),
    val mortgageAmounts: List<String> = emptyList(),
    val mortgageLenders: List<String> = emptyList(),
    val mortgageCodes: List<String> = emptyList(),
    val mortgageTerms: List<String> = emptyList(),
    val firstBorrowerNames: List<String> = emptyList(),
    val secondBorrowerNames: List<String> = emptyList(),
) {
    private val lists get() = listOf(mortgageDates, mortgageAmounts, mortgageLenders, mortgageCodes, mortgageTerms, firstBorrowerNames, secondBorrowerNames)

    fun isEmpty() = lists.all { it.isEmpty() }

    /**
     * The length of the longest list: how many records the history holds.
     */
    fun maximumValuesSize() = lists.maxOf { it.size }
}
