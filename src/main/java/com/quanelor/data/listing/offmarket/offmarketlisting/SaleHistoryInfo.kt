package com.quanelor.data.listing.offmarket.offmarketlisting

/**
 * The property's past sales. One list per field, the values of one record at the same index in each.
 */
data class SaleHistoryInfo(
    val recordingDates: List<String> = emptyList(),
    val salePrices: List<String> = emptyList(),
    val nominals: List<String> = emptyList(),
    val buyerNames: List<String> = emptyList(),
    val sellerNames: List<String> = emptyList(),
    val documentNumbers: List<String> = emptyList(),
    val documentTypes: List<String> = emptyList(),
) {
    private val lists get() = listOf(recordingDates, salePrices, nominals, buyerNames, sellerNames, documentNumbers, documentTypes)

    fun isEmpty() = lists.all { it.isEmpty() }

    /**
     * The length of the longest list: how many records the history holds.
     */
    fun maximumValuesSize() = lists.maxOf { it.size }
}
