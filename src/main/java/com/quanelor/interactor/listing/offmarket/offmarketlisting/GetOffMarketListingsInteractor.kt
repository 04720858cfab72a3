package com.quanelor.interactor.listing.offmarket.offmarketlisting

import com.quanelor.data.Response
import com.quanelor.data.listing.offmarket.offmarketlisting.OffMarketListing
import java.net.URL

/**
 * The off-market listings (public records) at a parcel's URL.
 */
interface GetOffMarketListingsInteractor {
    suspend fun execute(url: URL): Response<List<OffMarketListing>>
}
