/*
 * Resolves the default status groups for a search, falling back when none are saved.
 */
package com.quanelor.interactor.listing.listingstatus.impl

import com.quanelor.data.listing.listingstatus.ListingStatusGroup
import com.quanelor.datasource.local.listing.listingstatus.ListingStatusGroupLocalDataSource
import com.quanelor.datasource.local.listing.listingstatus.SearchDefaultListingStatusGroupLocalDataSource
import com.quanelor.interactor.listing.listingstatus.GetSearchDefaultListingStatusGroupsInteractor

class GetSearchDefaultListingStatusGroupsInteractorImpl(
    private val searchDefaultListingStatusGroupLocalDataSource: SearchDefaultListingStatusGroupLocalDataSource,
    private val listingStatusGroupLocalDataSource: ListingStatusGroupLocalDataSource
) : GetSearchDefaultListingStatusGroupsInteractor {
    override fun execute(): List<ListingStatusGroup> {
        val defaultListingStatusGroups = searchDefaultListingStatusGroupLocalDataSource.getAll()

        // Stored defaults win whenever there is at least one; otherwise the first known group
        // becomes the only default.
        return defaultListingStatusGroups.ifEmpty { getFirstGroupAsDefault() }
    }

    /**
     * If no status groups exist at all, the result is an empty list instead of null.
     */
    private fun getFirstGroupAsDefault() = listingStatusGroupLocalDataSource
        .getAll()
        .firstOrNull()
        ?.let { listOf(it) }
        ?: emptyList()
}
