package com.quanelor.interactor.listing.listingstatus

import com.quanelor.data.listing.listingstatus.ListingStatusGroup
import com.quanelor.data.listing.listingstatus.ListingStatusGroupType

/**
 * The known listing status groups whose type is one of the given types.
 */
interface GetListingStatusGroupsFromTypesInteractor {
    fun execute(types: List<ListingStatusGroupType>): List<ListingStatusGroup>
}
