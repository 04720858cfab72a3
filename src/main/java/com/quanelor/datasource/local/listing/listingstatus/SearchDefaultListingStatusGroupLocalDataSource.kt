/*
 * Stores, reads and clears the listing status groups chosen as the search default.
 */
package com.quanelor.datasource.local.listing.listingstatus

import com.quanelor.data.listing.listingstatus.ListingStatusGroup

interface SearchDefaultListingStatusGroupLocalDataSource {
    fun getAll(): List<ListingStatusGroup>

    fun update(listingStatusGroups: List<ListingStatusGroup>)

    fun clean()
}
