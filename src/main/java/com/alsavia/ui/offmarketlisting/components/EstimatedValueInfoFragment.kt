/*
 * Builds the estimated value section of an off-market listing as a titled two-column table. Each
 * of the five fields becomes a row only when not blank, in the order value, range, effective date,
 * confidence score and forecast standard deviation score. Values are shown as the given strings,
 * with no parsing.
 */
package com.alsavia.ui.offmarketlisting.components

import com.quanelor.data.LabelValue
import com.quanelor.data.listing.offmarket.offmarketlisting.EstimatedValueInfo
import com.alsavia.R
import com.alsavia.ui.offmarketlisting.components.common.BaseTwoColumnsTableFragment

class EstimatedValueInfoFragment : BaseTwoColumnsTableFragment() {

    fun bindData(estimatedValueInfo: EstimatedValueInfo) {
        bindTitle(R.string.off_market_listing_estimated_value_info_title)
        bindDetailsTable(parseEstimatedValueInfo(estimatedValueInfo))
    }

    /**
     * Example: with only estimatedValue and confidenceScore set, the list holds two rows, the
     * value then the confidence score; with all five blank, it is empty.
     */
    private fun parseEstimatedValueInfo(estimatedValueInfo: EstimatedValueInfo): List<LabelValue> {
        val infoTable: MutableList<LabelValue> = ArrayList()

        if (estimatedValueInfo.estimatedValue.isNotBlank())
            infoTable.add(
                LabelValue(
                    getString(R.string.off_market_listing_estimated_value_label),
                    estimatedValueInfo.estimatedValue
                )
            )

        if (estimatedValueInfo.estimatedValueRange.isNotBlank())
            infoTable.add(
                LabelValue(
                    getString(R.string.off_market_listing_estimated_value_ragne_label),
                    estimatedValueInfo.estimatedValueRange
                )
            )

        // The effective date string is shown as given; no date parsing happens here, so any format
        // passes.
        if (estimatedValueInfo.effectiveDate.isNotBlank())
            infoTable.add(
                LabelValue(
                    getString(R.string.off_market_listing_estimated_value_effective_date_label),
                    estimatedValueInfo.effectiveDate
                )
            )

        if (estimatedValueInfo.confidenceScore.isNotBlank())
            infoTable.add(
                LabelValue(
                    getString(R.string.off_market_listing_estimated_value_confidence_score_label),
                    estimatedValueInfo.confidenceScore
                )
            )

        // A score of "0" is not blank and still produces a row.
        if (estimatedValueInfo.forecastStandardDeviationScore.isNotBlank())
            infoTable.add(
                LabelValue(
                    getString(R.string.off_market_listing_estimated_value_forecast_standard_deviation_score_label),
                    estimatedValueInfo.forecastStandardDeviationScore
                )
            )

        return infoTable
    }

}
