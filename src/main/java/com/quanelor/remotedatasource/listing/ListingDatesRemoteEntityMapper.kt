/*
 * Builds a ListingDates from the nested "dates" map of a remote listing payload, reading five date
 * fields from it by key.
 */
package com.quanelor.remotedatasource.listing

import com.quanelor.data.listing.ListingDates
import com.quanelor.remotedatasource.common.RemoteServiceUtil

class ListingDatesRemoteEntityMapper {
    fun toListingDates(data: Map<String, *>): ListingDates {
        // A missing "dates" entry becomes an empty map, so the lookups below still run against a
        // non-null map.
        val datesMap = RemoteServiceUtil.getKeyValueAsMap("dates", data)
            .orEmpty()
        return ListingDates(
            listing = RemoteServiceUtil.getKeyValueAsDate("listing", datesMap),
            comingSoonEnd = RemoteServiceUtil.getKeyValueAsDate("comingSoonEnd", datesMap),
            offMarket = RemoteServiceUtil.getKeyValueAsDate("offMarket", datesMap),
            contract = RemoteServiceUtil.getKeyValueAsDate("contract", datesMap),
            pac = RemoteServiceUtil.getKeyValueAsDate("promise", datesMap)
        )
    }
}
