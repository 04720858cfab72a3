package com.quanelor.remotedatasource.listing.offmarket.offmarketlisting

import com.quanelor.remotedatasource.listing.offmarket.offmarketlisting.entity.OffMarketListingsRemoteEntity
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * The public records of a parcel, at the URL the caller gives (the parcel's Realist URL).
 */
interface OffMarketListingService {
    @GET
    suspend fun getOffMarketListing(@Url url: String): OffMarketListingsRemoteEntity
}
