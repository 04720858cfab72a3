/*
 * Shows the mortgage history section as a title above a table whose rows each hold a label
 * resource id, a list of values and a column count. bindData builds those rows from a
 * MortgageHistoryInfo and hands them to the binder inherited from
 * BaseUndefinedColumnCountFragment. Each of seven value lists yields one row only if it is not
 * empty, in a fixed order from dates to second borrower names. The column count is computed once
 * per call and stored in every row, so all rows of one table share the same width.
 */
package com.alsavia.ui.offmarketlisting.components

import com.quanelor.data.listing.offmarket.offmarketlisting.MortgageHistoryInfo
import com.alsavia.R
import com.alsavia.ui.offmarketlisting.components.common.BaseUndefinedColumnCountFragment

/**
 * Component view binder for the mortgage history information section
 */
class MortgageHistoryInfoFragment : BaseUndefinedColumnCountFragment() {

    fun bindData(mortgageHistoryInfo: MortgageHistoryInfo) {
        bindTitle(R.string.off_market_listing_mortgage_history_info_title)
        val parsedMortgageHistoryInfo = parseMortgageHistoryInfo(mortgageHistoryInfo)
        bindDetailsTable(parsedMortgageHistoryInfo)
    }

    /**
     * Each Triple holds three things: the label as a string resource id rather than resolved text,
     * the value list unchanged, and the shared column count. The id is still unresolved here,
     * unlike the LabelValue-based sections, which call getString.
     */
    private fun parseMortgageHistoryInfo(mortgageHistoryInfo: MortgageHistoryInfo): MutableList<Triple<Int, List<String>, Int>> {
        val tripleList = mutableListOf<Triple<Int, List<String>, Int>>()

        // Computed before any row is added, so a row whose own list is shorter than the longest
        // one still gets the table-wide count.
        val columnCount = getColumnCount(mortgageHistoryInfo)

        // An empty list drops the whole row. If all seven lists are empty, the returned list is
        // empty.
        if (mortgageHistoryInfo.mortgageDates.isNotEmpty()) {
            tripleList.add(
                Triple(
                    R.string.off_market_listing_mortgage_history_dates_label,
                    mortgageHistoryInfo.mortgageDates,
                    columnCount
                )
            )
        }

        if (mortgageHistoryInfo.mortgageAmounts.isNotEmpty()) {
            tripleList.add(
                Triple(
                    R.string.off_market_listing_mortgage_history_amounts_label,
                    mortgageHistoryInfo.mortgageAmounts,
                    columnCount
                )
            )
        }

        if (mortgageHistoryInfo.mortgageLenders.isNotEmpty()) {
            tripleList.add(
                Triple(
                    R.string.off_market_listing_mortgage_history_lenders_label,
                    mortgageHistoryInfo.mortgageLenders,
                    columnCount
                )
            )
        }

        if (mortgageHistoryInfo.mortgageCodes.isNotEmpty()) {
            tripleList.add(
                Triple(
                    R.string.off_market_listing_mortgage_history_codes_label,
                    mortgageHistoryInfo.mortgageCodes,
                    columnCount
                )
            )
        }

        if (mortgageHistoryInfo.mortgageTerms.isNotEmpty()) {
            tripleList.add(
                Triple(
                    R.string.off_market_listing_mortgage_history_terms_label,
                    mortgageHistoryInfo.mortgageTerms,
                    columnCount
                )
            )
        }

        if (mortgageHistoryInfo.firstBorrowerNames.isNotEmpty()) {
            tripleList.add(
                Triple(
                    R.string.off_market_listing_mortgage_history_first_borrower_name_label,
                    mortgageHistoryInfo.firstBorrowerNames,
                    columnCount
                )
            )
        }

        if (mortgageHistoryInfo.secondBorrowerNames.isNotEmpty()) {
            tripleList.add(
                Triple(
                    R.string.off_market_listing_mortgage_history_second_borrower_name_label,
                    mortgageHistoryInfo.secondBorrowerNames,
                    columnCount
                )
            )
        }

        return tripleList
    }

    /**
     * Returns 3 when mustShowThirdColumns holds, otherwise 2. Example: maximumValuesSize() of 1
     * gives 2 columns, while 2 or 5 gives 3. No value other than 2 or 3 is ever returned.
     */
    private fun getColumnCount(mortgageHistoryInfo: MortgageHistoryInfo): Int {
        return if (mustShowThirdColumns(mortgageHistoryInfo))
            3
        else
            2
    }

    /**
     * True only when maximumValuesSize() is greater than 1, so both 0 and 1 give false.
     */
    private fun mustShowThirdColumns(mortgageHistoryInfo: MortgageHistoryInfo): Boolean {
        return mortgageHistoryInfo.maximumValuesSize() > 1
    }

}
