/*
 * Builds the location section of an off-market listing as a titled two-column table. bindData sets
 * the title and hands the base class the rows from parseLocationInfo. Each of the ten fields
 * becomes a row only when not blank, in the order of the checks below, and values are shown as the
 * given strings. getString needs the fragment attached when bindData runs.
 */
package com.alsavia.ui.offmarketlisting.components

import com.quanelor.data.LabelValue
import com.quanelor.data.listing.offmarket.offmarketlisting.LocationInfo
import com.alsavia.R
import com.alsavia.ui.offmarketlisting.components.common.BaseTwoColumnsTableFragment

class LocationInfoFragment : BaseTwoColumnsTableFragment() {

    fun bindData(locationInfo: LocationInfo) {
        bindTitle(R.string.off_market_listing_location_info_title)
        bindDetailsTable(parseLocationInfo(locationInfo))
    }

    /**
     * Example: with zipCode and zoning set and the rest blank, the result is two rows, zip code
     * first and zoning second; all blank gives an empty list.
     */
    private fun parseLocationInfo(locationInfo: LocationInfo): List<LabelValue> {
        val infoTable: MutableList<LabelValue> = ArrayList()

        // Whitespace-only values count as blank and give no row.
        if (locationInfo.zipCode.isNotBlank())
            infoTable.add(
                LabelValue(
                    getString(R.string.off_market_listing_location_zip_code_label),
                    locationInfo.zipCode
                )
            )

        if (locationInfo.subdivision.isNotBlank())
            infoTable.add(
                LabelValue(
                    getString(R.string.off_market_listing_location_subdivision_label),
                    locationInfo.subdivision
                )
            )

        if (locationInfo.carrierRoute.isNotBlank())
            infoTable.add(
                LabelValue(
                    getString(R.string.off_market_listing_location_carrier_route_label),
                    locationInfo.carrierRoute
                )
            )

        if (locationInfo.zoning.isNotBlank())
            infoTable.add(
                LabelValue(
                    getString(R.string.off_market_listing_location_zoning_label),
                    locationInfo.zoning
                )
            )

        // The general school district and the elementary, middle and high school rows are checked
        // independently, so any mix of them can appear.
        if (locationInfo.schoolDistrict.isNotBlank())
            infoTable.add(
                LabelValue(
                    getString(R.string.off_market_listing_location_school_district_label),
                    locationInfo.schoolDistrict
                )
            )

        if (locationInfo.elementarySchoolDistrict.isNotBlank())
            infoTable.add(
                LabelValue(
                    getString(R.string.off_market_listing_location_elementary_school_label),
                    locationInfo.elementarySchoolDistrict
                )
            )

        if (locationInfo.middleSchoolDistrict.isNotBlank())
            infoTable.add(
                LabelValue(
                    getString(R.string.off_market_listing_location_middle_school_district_label),
                    locationInfo.middleSchoolDistrict
                )
            )

        if (locationInfo.highSchoolDistrict.isNotBlank())
            infoTable.add(
                LabelValue(
                    getString(R.string.off_market_listing_location_high_school_district_label),
                    locationInfo.highSchoolDistrict
                )
            )

        if (locationInfo.topography.isNotBlank())
            infoTable.add(
                LabelValue(
                    getString(R.string.off_market_listing_location_topography_label),
                    locationInfo.topography
                )
            )

        // Last check, so the neighborhood code is always the final row when present.
        if (locationInfo.neighborhoodCode.isNotBlank())
            infoTable.add(
                LabelValue(
                    getString(R.string.off_market_listing_location_neighborhood_code_label),
                    locationInfo.neighborhoodCode
                )
            )

        return infoTable
    }

}
