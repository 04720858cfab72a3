/*
 * Shows the sale history section using the same row shape as the mortgage history section: a label
 * resource id, a list of values and a shared column count. The private bindDetailsTable overload
 * takes a SaleHistoryInfo and builds up to seven rows. There is one row for each non-empty list:
 * recording dates, sale prices, nominals, buyers, sellers, document numbers and document types.
 * bindData then passes that list to the list-taking bindDetailsTable. The column count is 2, or 3
 * when maximumValuesSize() exceeds 1.
 */
package com.alsavia.ui.offmarketlisting.components

import com.quanelor.data.listing.offmarket.offmarketlisting.SaleHistoryInfo
import com.alsavia.R
import com.alsavia.ui.offmarketlisting.components.common.BaseUndefinedColumnCountFragment

/**
 * Component view binder for the sale history information section
 */
class SaleHistoryInfoFragment : BaseUndefinedColumnCountFragment() {

    fun bindData(saleHistoryInfo: SaleHistoryInfo) {
        bindTitle(R.string.off_market_listing_sale_history_info_title)
        // This call only builds rows. Its argument is a SaleHistoryInfo, so it resolves to the
        // private overload below, which returns the list without binding anything.
        val parsedSaleHistory = bindDetailsTable(saleHistoryInfo)
        // Here the argument is a MutableList, so Kotlin picks the other bindDetailsTable overload,
        // the one that takes the row list and does the actual binding.
        bindDetailsTable(parsedSaleHistory)
    }

    /**
     * An empty list drops its row. If every list is empty, the result is empty.
     */
    private fun bindDetailsTable(saleHistoryInfo: SaleHistoryInfo): MutableList<Triple<Int, List<String>, Int>> {
        val detailsTable = mutableListOf<Triple<Int, List<String>, Int>>()

        // Computed once and reused, so every row reports the same width even when its own list is
        // shorter.
        val columnCount = getColumnCount(saleHistoryInfo)

        if (saleHistoryInfo.recordingDates.isNotEmpty()) {
            detailsTable.add(
                Triple(
                    R.string.off_market_listing_sale_history_recording_dates_label,
                    saleHistoryInfo.recordingDates,
                    columnCount
                )
            )
        }

        if (saleHistoryInfo.salePrices.isNotEmpty()) {
            detailsTable.add(
                Triple(
                    R.string.off_market_listing_sale_history_sale_prices_label,
                    saleHistoryInfo.salePrices,
                    columnCount
                )
            )
        }

        if (saleHistoryInfo.nominals.isNotEmpty()) {
            detailsTable.add(
                Triple(
                    R.string.off_market_listing_sale_history_nominals_label,
                    saleHistoryInfo.nominals,
                    columnCount
                )
            )
        }

        if (saleHistoryInfo.buyerNames.isNotEmpty()) {
            detailsTable.add(
                Triple(
                    R.string.off_market_listing_sale_history_buyer_names_label,
                    saleHistoryInfo.buyerNames,
                    columnCount
                )
            )
        }

        if (saleHistoryInfo.sellerNames.isNotEmpty()) {
            detailsTable.add(
                Triple(
                    R.string.off_market_listing_sale_history_seller_names_label,
                    saleHistoryInfo.sellerNames,
                    columnCount
                )
            )
        }

        if (saleHistoryInfo.documentNumbers.isNotEmpty()) {
            detailsTable.add(
                Triple(
                    R.string.off_market_listing_sale_history_document_numbers_label,
                    saleHistoryInfo.documentNumbers,
                    columnCount
                )
            )
        }

        if (saleHistoryInfo.documentTypes.isNotEmpty()) {
            detailsTable.add(
                Triple(
                    R.string.off_market_listing_sale_history_document_types_label,
                    saleHistoryInfo.documentTypes,
                    columnCount
                )
            )
        }

        return detailsTable
    }

    /**
     * Example: maximumValuesSize() of 1 gives 2 columns, while 3 gives 3. The result is never more
     * than 3.
     */
    private fun getColumnCount(saleHistoryInfo: SaleHistoryInfo): Int {
        return if (mustShowThirdColumns(saleHistoryInfo))
            3
        else
            2
    }

    /**
     * Zero and one both give false. Only a size of two or more turns on the third column.
     */
    private fun mustShowThirdColumns(saleHistoryInfo: SaleHistoryInfo): Boolean {
        return saleHistoryInfo.maximumValuesSize() > 1
    }

}
