/*
 * Pairs the comma-separated local tax district labels with their comma-separated amounts by
 * position, keeping only the pairs where both sides have text.
 */
package com.quanelor.remotedatasource.listing.offmarket.offmarketlisting.entity.mapper

import com.quanelor.data.listing.offmarket.offmarketlisting.SpecialAssessmentInfo
import com.quanelor.remotedatasource.listing.offmarket.offmarketlisting.entity.OffMarketListingRemoteEntity

object SpecialAssessmentRemoteEntityMapper {
    fun fromEntity(remoteEntity: OffMarketListingRemoteEntity): List<SpecialAssessmentInfo> {
        val labels = splitStringToList(remoteEntity.localTaxDistrictLabels)
        val amounts = splitStringToList(remoteEntity.localTaxDistrictValues)
        return parseLabelsAndAmounts(labels, amounts)
    }

    private fun parseLabelsAndAmounts(
        labels: List<String>,
        amounts: List<String>,
    ): List<SpecialAssessmentInfo> {
        val specialAssessmentInfoList: MutableList<SpecialAssessmentInfo> = mutableListOf()
        labels.forEachIndexed { index, label ->
            val amount = getAmount(index, amounts)
            // With labels "A,B,C" and amounts "10,,5", A pairs with 10, B is skipped for its blank
            // amount, and C pairs with 5; any amounts beyond the last label are ignored.
            if (label.isNotBlank() && amount.isNotBlank()) {
                specialAssessmentInfoList.add(
                    SpecialAssessmentInfo(label, amount),
                )
            }
        }
        return specialAssessmentInfoList
    }

    /**
     * Splits only on commas and keeps blank pieces, so an empty amount slot still holds its
     * position and labels stay aligned with their amounts.
     */
    private fun splitStringToList(values: String?) = values?.split(",")?.map { it.trim() } ?: emptyList()

    /**
     * Returns an empty string when amounts is shorter than labels, which the blank check then
     * skips.
     */
    private fun getAmount(
        index: Int,
        amounts: List<String>,
    ): String =
        if (index < amounts.size) {
            amounts[index].trim()
        } else {
            ""
        }
}
