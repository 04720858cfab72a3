package com.quanelor.interactor.search.listingstatus

import com.quanelor.data.listing.listingstatus.ListingStatus

/**
 * Stores the statuses that My listings selects by default.
 */
interface UpdateMyListingDefaultStatusesInteractor {
    fun execute(statuses: List<ListingStatus>)
}
