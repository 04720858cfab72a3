/*
 * Shows the mortgage section as a title above a two-column label/value table. bindData resolves
 * each label with getString and adds a row for each of seven MortgageInfo string fields that is
 * not blank. The row order is fixed: cash down, lender, company title, first mortgage amount and
 * rate, then second mortgage amount and rate. The resulting list goes to the table binder
 * inherited from BaseTwoColumnsTableFragment.
 */
package com.alsavia.ui.offmarketlisting.components

import com.quanelor.data.LabelValue
import com.quanelor.data.listing.offmarket.offmarketlisting.MortgageInfo
import com.alsavia.R
import com.alsavia.ui.offmarketlisting.components.common.BaseTwoColumnsTableFragment

/**
 * Component view binder for mortgage information section
 */
class MortgageInfoFragment : BaseTwoColumnsTableFragment() {

    /**
     * The title is bound before the rows. Each call builds a new row list from only this
     * MortgageInfo.
     */
    fun bindData(mortgageInfo: MortgageInfo) {
        bindTitle(R.string.off_market_listing_mortgage_info_title)
        val parsedMortgageInfo = parseMortgageInfo(mortgageInfo)
        bindDetailsTable(parsedMortgageInfo)
    }

    /**
     * Every field is checked on its own, so a second interest rate can appear without a second
     * mortgage amount, and the reverse. Example: if only lender and firstInterestRate are set, the
     * table has exactly those two rows in that order. All-blank input yields an empty list.
     */
    private fun parseMortgageInfo(mortgageInfo: MortgageInfo): MutableList<LabelValue> {
        val mortgageList = mutableListOf<LabelValue>()

        // Blank means empty or whitespace only; such values produce no row at all.
        if (mortgageInfo.cashDown.isNotBlank()) {
            mortgageList.add(
                LabelValue(
                    getString(R.string.off_market_listing_mortgage_cash_down_label),
                    mortgageInfo.cashDown
                )
            )
        }
        if (mortgageInfo.lender.isNotBlank()) {
            mortgageList.add(
                LabelValue(
                    getString(R.string.off_market_listing_mortgage_lender_label),
                    mortgageInfo.lender
                )
            )
        }
        if (mortgageInfo.companyTitle.isNotBlank()) {
            mortgageList.add(
                LabelValue(
                    getString(R.string.off_market_listing_mortgage_company_title_label),
                    mortgageInfo.companyTitle
                )
            )
        }
        if (mortgageInfo.firstMortgageAmount.isNotBlank()) {
            mortgageList.add(
                LabelValue(
                    getString(R.string.off_market_listing_mortgage_first_mortgage_amount_label),
                    mortgageInfo.firstMortgageAmount
                )
            )
        }
        if (mortgageInfo.firstInterestRate.isNotBlank()) {
            mortgageList.add(
                LabelValue(
                    getString(R.string.off_market_listing_mortgage_first_interest_rate_label),
                    mortgageInfo.firstInterestRate
                )
            )
        }
        if (mortgageInfo.secondMortgageAmount.isNotBlank()) {
            mortgageList.add(
                LabelValue(
                    getString(R.string.off_market_listing_mortgage_second_mortgage_amount_label),
                    mortgageInfo.secondMortgageAmount
                )
            )
        }
        if (mortgageInfo.secondInterestRate.isNotBlank()) {
            mortgageList.add(
                LabelValue(
                    getString(R.string.off_market_listing_mortgage_second_interest_rate_label),
                    mortgageInfo.secondInterestRate
                )
            )
        }

        return mortgageList
    }
}
