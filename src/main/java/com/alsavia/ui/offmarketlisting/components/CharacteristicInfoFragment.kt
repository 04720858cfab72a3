/*
 * Builds the characteristics section of an off-market listing as a titled two-column table.
 * bindData sets the title, then passes the rows from parseCharacteristicInfo to the base class.
 * Each of the nineteen fields becomes a row only when its value is not blank, so rows keep the
 * fixed order of the checks and blank fields leave no gap. getString needs the fragment attached
 * to a context, so bindData must run after attachment.
 */
package com.alsavia.ui.offmarketlisting.components

import com.quanelor.data.LabelValue
import com.quanelor.data.listing.offmarket.offmarketlisting.CharacteristicInfo
import com.alsavia.R
import com.alsavia.ui.offmarketlisting.components.common.BaseTwoColumnsTableFragment

class CharacteristicInfoFragment : BaseTwoColumnsTableFragment() {

    fun bindData(characteristicInfo: CharacteristicInfo) {
        bindTitle(R.string.off_market_listing_characteristic_info_title)
        bindDetailsTable(parseCharacteristicInfo(characteristicInfo))
    }

    /**
     * Returns an empty list when every field is blank. Example: with only bedrooms "3" and
     * yearBuilt "1995" set, the result is two rows: the bedrooms label with "3", followed by the
     * year built label with "1995".
     */
    private fun parseCharacteristicInfo(characteristicInfo: CharacteristicInfo): List<LabelValue> {
        val infoTable: MutableList<LabelValue> = ArrayList()

        // isNotBlank skips both empty and whitespace-only values such as "  ", so a field holding
        // only spaces produces no row.
        if (characteristicInfo.universalLandUse.isNotBlank())
            infoTable.add(
                LabelValue(
                    getString(R.string.off_market_listing_characteristic_universal_land_use_label),
                    characteristicInfo.universalLandUse
                )
            )

        // Acres and square feet are separate rows; both appear when both are set, and neither is
        // derived from the other.
        if (characteristicInfo.lotAcres.isNotBlank())
            infoTable.add(
                LabelValue(
                    getString(R.string.off_market_listing_characteristic_lot_acres_label),
                    characteristicInfo.lotAcres
                )
            )

        if (characteristicInfo.lotAreaSquareFeet.isNotBlank())
            infoTable.add(
                LabelValue(
                    getString(R.string.off_market_listing_characteristic_lot_areaSquareFeet_label),
                    characteristicInfo.lotAreaSquareFeet
                )
            )

        if (characteristicInfo.roofType.isNotBlank())
            infoTable.add(
                LabelValue(
                    getString(R.string.off_market_listing_characteristic_roof_type_label),
                    characteristicInfo.roofType
                )
            )

        // Values go into the table as the raw strings, with no units or number formatting added
        // here.
        if (characteristicInfo.buildingSquareFeet.isNotBlank())
            infoTable.add(
                LabelValue(
                    getString(R.string.off_market_listing_characteristic_building_square_feet_label),
                    characteristicInfo.buildingSquareFeet
                )
            )

        if (characteristicInfo.basementType.isNotBlank())
            infoTable.add(
                LabelValue(
                    getString(R.string.off_market_listing_characteristic_basement_type_label),
                    characteristicInfo.basementType
                )
            )

        if (characteristicInfo.stories.isNotBlank())
            infoTable.add(
                LabelValue(
                    getString(R.string.off_market_listing_characteristic_stories_label),
                    characteristicInfo.stories
                )
            )

        if (characteristicInfo.exteriorWall.isNotBlank())
            infoTable.add(
                LabelValue(
                    getString(R.string.off_market_listing_characteristic_exterior_wall_label),
                    characteristicInfo.exteriorWall
                )
            )

        if (characteristicInfo.totalUnits.isNotBlank())
            infoTable.add(
                LabelValue(
                    getString(R.string.off_market_listing_characteristic_total_units_label),
                    characteristicInfo.totalUnits
                )
            )

        if (characteristicInfo.bedrooms.isNotBlank())
            infoTable.add(
                LabelValue(
                    getString(R.string.off_market_listing_characteristic_bedrooms_label),
                    characteristicInfo.bedrooms
                )
            )

        // Total, full and half bathrooms are checked independently; the total is shown as given,
        // never summed from the other two.
        if (characteristicInfo.totalBathrooms.isNotBlank())
            infoTable.add(
                LabelValue(
                    getString(R.string.off_market_listing_characteristic_total_bathrooms_label),
                    characteristicInfo.totalBathrooms
                )
            )

        if (characteristicInfo.fullBathrooms.isNotBlank())
            infoTable.add(
                LabelValue(
                    getString(R.string.off_market_listing_characteristic_fullBathrooms_label),
                    characteristicInfo.fullBathrooms
                )
            )

        if (characteristicInfo.halfBathrooms.isNotBlank())
            infoTable.add(
                LabelValue(
                    getString(R.string.off_market_listing_characteristic_half_bathrooms_label),
                    characteristicInfo.halfBathrooms
                )
            )

        // yearBuilt is checked only for blankness, so any non-blank text, numeric or not, is
        // shown.
        if (characteristicInfo.yearBuilt.isNotBlank())
            infoTable.add(
                LabelValue(
                    getString(R.string.off_market_listing_characteristic_year_built_label),
                    characteristicInfo.yearBuilt
                )
            )

        // Building comments go in the value column like any other field, without truncation here.
        if (characteristicInfo.buildingComments.isNotBlank())
            infoTable.add(
                LabelValue(
                    getString(R.string.off_market_listing_characteristic_building_comments_label),
                    characteristicInfo.buildingComments
                )
            )

        // A fireplace count of "0" is not blank and still yields a row.
        if (characteristicInfo.fireplaceCount.isNotBlank())
            infoTable.add(
                LabelValue(
                    getString(R.string.off_market_listing_characteristic_fireplace_count_label),
                    characteristicInfo.fireplaceCount
                )
            )

        if (characteristicInfo.heatType.isNotBlank())
            infoTable.add(
                LabelValue(
                    getString(R.string.off_market_listing_characteristic_heat_type_label),
                    characteristicInfo.heatType
                )
            )

        if (characteristicInfo.buildingCount.isNotBlank())
            infoTable.add(
                LabelValue(
                    getString(R.string.off_market_listing_characteristic_buildingCount_label),
                    characteristicInfo.buildingCount
                )
            )

        // Last check; a new field's row appears at the point where its block is inserted in this
        // sequence.
        if (characteristicInfo.extraFeatures.isNotBlank())
            infoTable.add(
                LabelValue(
                    getString(R.string.off_market_listing_characteristic_extra_features_label),
                    characteristicInfo.extraFeatures
                )
            )

        // The mutable list is returned as a read-only List type, so callers see the rows in
        // insertion order.
        return infoTable
    }


}
