/*
 * Reads the user's listing list format by delegating straight to the injected local data source,
 * which supplies the default when nothing is stored.
 */
package com.quanelor.localdatasource.preferences

import com.quanelor.data.searchresult.ListingListFormat
import com.quanelor.datasource.local.preferences.GetListingListFormatInteractor
import com.quanelor.datasource.local.preferences.ListingListFormatLocalDataSource

class GetListingListFormatInteractorImpl(
    private val dataSource: ListingListFormatLocalDataSource
) : GetListingListFormatInteractor {

    override fun execute(): ListingListFormat = dataSource.get()
}
