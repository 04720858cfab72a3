/*
 * Converts ListingListFormat to and from its stored string: only "legacy" maps to LEGACY, and
 * every other string, including empty or unknown ones, maps to NEW.
 */
package com.quanelor.localdatasource.preferences

import com.quanelor.data.searchresult.ListingListFormat

/**
 *  ["new" / com.quanelor.data.searchresult.ListingListFormat.NEW],
 *  ["legacy" / com.quanelor.data.searchresult.ListingListFormat.LEGACY]
 */
class ListingListFormatMapper {

    fun toModel(value: String): ListingListFormat =
        when (value) {
            "legacy" -> ListingListFormat.LEGACY
            else -> ListingListFormat.NEW
        }

    fun toValue(listingListFormat: ListingListFormat): String =
        when (listingListFormat) {
            // Every value other than LEGACY is written as "new", so LEGACY and NEW survive a round
            // trip through toValue and toModel.
            ListingListFormat.LEGACY -> "legacy"
            else -> "new"
        }
}
