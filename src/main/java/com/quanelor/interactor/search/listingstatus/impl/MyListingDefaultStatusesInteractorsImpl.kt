/*
 * Read and store the statuses that My listings selects by default, through the user preferences
 * data source.
 */
package com.quanelor.interactor.search.listingstatus.impl

import com.quanelor.data.listing.listingstatus.ListingStatus
import com.quanelor.datasource.local.preferences.UserPreferencesLocalDataSource
import com.quanelor.interactor.search.listingstatus.GetMyListingDefaultStatusesInteractor
import com.quanelor.interactor.search.listingstatus.UpdateMyListingDefaultStatusesInteractor

class GetMyListingDefaultStatusesInteractorImpl(private val dataSource: UserPreferencesLocalDataSource) : GetMyListingDefaultStatusesInteractor {
    /**
     * The result is null, not an empty list, when nothing is stored, so callers must handle null.
     */
    override fun execute() = dataSource.getMyListingDefaultStatuses()
}

class UpdateMyListingDefaultStatusesInteractorImpl(private val dataSource: UserPreferencesLocalDataSource) : UpdateMyListingDefaultStatusesInteractor {
    /**
     * Stores the list as given; what the getter then returns is up to the data source.
     */
    override fun execute(statuses: List<ListingStatus>) = dataSource.setMyListingDefaultStatuses(statuses)
}
