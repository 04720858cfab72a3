/*
 * Changes the listing list format by saving it locally and then reporting the same mapped string
 * to analytics as the "format" user property. Because the local write comes first, the preference
 * is already stored if the analytics call fails.
 */
package com.quanelor.localdatasource.preferences

import com.quanelor.data.searchresult.ListingListFormat
import com.quanelor.datasource.local.preferences.ListingListFormatLocalDataSource
import com.quanelor.datasource.local.preferences.SetListingListFormatInteractor
import com.quanelor.datasource.remote.analytics.AnalyticsRemoteDataSource

class SetListingListFormatInteractorImpl(
    private val listFormatLocalDataSource: ListingListFormatLocalDataSource,
    private val analyticsRemoteDataSource: AnalyticsRemoteDataSource
) : SetListingListFormatInteractor {

    override fun execute(listingListFormat: ListingListFormat) {
        listFormatLocalDataSource.set(listingListFormat)
        analyticsRemoteDataSource.setUserProperty("format", ListingListFormatMapper().toValue(listingListFormat))
    }
}
