/*
 * Shows a property's tax details as a titled label/value table. bindData sets the title, turns the
 * tax record into label/value pairs in a fixed order, and hands them to the inherited table
 * builder, which clears and redraws the table. The view must already exist, since both steps write
 * into the inflated binding.
 */
package com.alsavia.ui.offmarketlisting.components

import com.quanelor.data.LabelValue
import com.quanelor.data.listing.offmarket.offmarketlisting.TaxInfo
import com.alsavia.R
import com.alsavia.ui.offmarketlisting.components.common.BaseTwoColumnsTableFragment

class TaxInfoFragment : BaseTwoColumnsTableFragment() {
    /**
     * Needs an attached fragment with its view created, because the title and every label come
     * from getString and are written into the binding.
     */
    fun bindData(taxInfo: TaxInfo) {
        bindTitle(R.string.off_market_listing_tax_info_title)
        bindDetailsTable(parseTaxInfo(taxInfo))
    }

    /**
     * Each of the eight fields becomes a row only when it is not blank, so empty or
     * whitespace-only fields leave no gap. For example, with only apn and taxYear filled, the
     * table gets two rows, APN first, with one divider between them.
     */
    private fun parseTaxInfo(taxInfo: TaxInfo): List<LabelValue> {
        return mutableListOf<LabelValue>().apply {
            if (taxInfo.apn.isNotBlank()) add(LabelValue(getString(R.string.off_market_listing_tax_apn_label), taxInfo.apn))
            if (taxInfo.alternateApn.isNotBlank()) add(LabelValue(getString(R.string.off_market_listing_tax_alternate_apn_label), taxInfo.alternateApn))
            if (taxInfo.improvedPercentage.isNotBlank()) add(LabelValue(getString(R.string.off_market_listing_tax_improved_percentage_label), taxInfo.improvedPercentage))
            if (taxInfo.legalDescription.isNotBlank()) add(LabelValue(getString(R.string.off_market_listing_tax_legal_description_label), taxInfo.legalDescription))
            if (taxInfo.propertyTaxAmount.isNotBlank()) add(LabelValue(getString(R.string.off_market_listing_tax_property_tax_amount_label), taxInfo.propertyTaxAmount))
            if (taxInfo.taxYear.isNotBlank()) add(LabelValue(getString(R.string.off_market_listing_tax_year_label), taxInfo.taxYear))
            if (taxInfo.assessedValue.isNotBlank()) add(LabelValue(getString(R.string.off_market_listing_tax_assessed_value_label), taxInfo.assessedValue))
            if (taxInfo.assessmentYear.isNotBlank()) add(LabelValue(getString(R.string.off_market_listing_tax_assessment_year_label), taxInfo.assessmentYear))
        }
    }
}
