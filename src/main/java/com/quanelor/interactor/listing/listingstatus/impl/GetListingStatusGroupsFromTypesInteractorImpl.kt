/*
 * Selects, from all locally stored listing status groups, those whose type is in the given list,
 * in the store's order.
 */
package com.quanelor.interactor.listing.listingstatus.impl

import com.quanelor.data.listing.listingstatus.ListingStatusGroupType
import com.quanelor.datasource.local.listing.listingstatus.ListingStatusGroupLocalDataSource
import com.quanelor.interactor.listing.listingstatus.GetListingStatusGroupsFromTypesInteractor

class GetListingStatusGroupsFromTypesInteractorImpl(
    private val listingStatusGroupLocalDataSource: ListingStatusGroupLocalDataSource
) : GetListingStatusGroupsFromTypesInteractor {
    /**
     * Empty types give an empty list, and duplicate types change nothing.
     */
    override fun execute(types: List<ListingStatusGroupType>) =
        listingStatusGroupLocalDataSource.getAll().filter { it.type in types }
}
