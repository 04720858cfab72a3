/*
 * Returns the listing status groups that a search starts with by default.
 */
package com.quanelor.interactor.listing.listingstatus

import com.quanelor.data.listing.listingstatus.ListingStatusGroup

interface GetSearchDefaultListingStatusGroupsInteractor {
    fun execute(): List<ListingStatusGroup>
}
