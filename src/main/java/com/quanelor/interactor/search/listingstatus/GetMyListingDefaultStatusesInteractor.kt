package com.quanelor.interactor.search.listingstatus

import com.quanelor.data.listing.listingstatus.ListingStatus

/**
 * Reads the statuses that My listings selects by default; null when none are stored.
 */
interface GetMyListingDefaultStatusesInteractor {
    fun execute(): List<ListingStatus>?
}
