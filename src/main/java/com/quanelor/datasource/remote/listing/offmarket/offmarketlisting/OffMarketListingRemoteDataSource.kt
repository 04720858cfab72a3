package com.quanelor.datasource.remote.listing.offmarket.offmarketlisting

import com.quanelor.data.Response
import com.quanelor.data.listing.offmarket.offmarketlisting.OffMarketListing
import java.net.URL

/**
 * The public records (off-market listings) found at a URL.
 */
interface OffMarketListingRemoteDataSource {
    suspend fun getOffMarketListings(url: URL): Response<List<OffMarketListing>>
}
