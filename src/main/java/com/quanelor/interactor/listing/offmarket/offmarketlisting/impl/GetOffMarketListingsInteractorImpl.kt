/*
 * Passes the parcel URL straight to the off-market remote data source and returns its Response
 * unchanged, so that source handles failures.
 */
package com.quanelor.interactor.listing.offmarket.offmarketlisting.impl

import com.quanelor.datasource.remote.listing.offmarket.offmarketlisting.OffMarketListingRemoteDataSource
import com.quanelor.interactor.listing.offmarket.offmarketlisting.GetOffMarketListingsInteractor
import java.net.URL

class GetOffMarketListingsInteractorImpl(
    private val offMarketListingRemoteDataSource: OffMarketListingRemoteDataSource
) : GetOffMarketListingsInteractor {
    override suspend fun execute(url: URL) = offMarketListingRemoteDataSource.getOffMarketListings(url)
}
