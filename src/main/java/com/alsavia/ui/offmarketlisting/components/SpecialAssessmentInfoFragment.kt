/*
 * Shows special assessments as a two-column table. The first row is a header pair, a label heading
 * and an amount heading, taken from string resources. It is followed by one row per
 * SpecialAssessmentInfo, in input order.
 */
package com.alsavia.ui.offmarketlisting.components

import com.quanelor.data.LabelValue
import com.quanelor.data.listing.offmarket.offmarketlisting.SpecialAssessmentInfo
import com.alsavia.R
import com.alsavia.ui.offmarketlisting.components.common.BaseTwoColumnsTableFragment

/**
 * Component view binder for special assessment information section
 */
class SpecialAssessmentInfoFragment : BaseTwoColumnsTableFragment() {

    fun bindData(specialAssessments: List<SpecialAssessmentInfo>) {
        bindTitle(R.string.off_market_listing_special_assessment_info_title)

        // The header is created first, so it is always the first row, ahead of the mapped entries.
        val parsedSpecialAssessmentInfo = mutableListOf(
            LabelValue(
                getString(R.string.off_market_listing_special_assessment_header_label),
                getString(R.string.off_market_listing_special_assessment_header_amount)
            )
        )
        // Entries are mapped without filtering or reordering, so an empty input list yields a
        // table holding only the header row.
        val assessmentInfoList = specialAssessments.map {
            LabelValue(
                label = it.label,
                value = it.amount
            )
        }
        parsedSpecialAssessmentInfo.addAll(assessmentInfoList)

        bindDetailsTable(parsedSpecialAssessmentInfo)
    }

}
