/*
 * Fetches off-market listings on the IO dispatcher and wraps the outcome in a Response. The URL is
 * passed to the service as a string, each returned item goes through the entity mapper, and the
 * resulting list is returned as Success. Any throwable from the call or from the mapping becomes a
 * Failure. It is reported to crash reporting only while the coroutine is still active.
 */
package com.quanelor.remotedatasource.listing.offmarket.offmarketlisting

import com.quanelor.crashreporting.CrashReportingService
import com.quanelor.data.Response
import com.quanelor.data.listing.offmarket.offmarketlisting.OffMarketListing
import com.quanelor.datasource.remote.listing.offmarket.offmarketlisting.OffMarketListingRemoteDataSource
import com.quanelor.remotedatasource.listing.offmarket.offmarketlisting.entity.mapper.OffMarketListingRemoteEntityMapper

import java.net.URL

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class OffMarketListingRemoteDataSourceImpl(
    private val offMarketListingService: OffMarketListingService,
    private val offMarketListingRemoteEntityMapper: OffMarketListingRemoteEntityMapper,
    private val crashReportingService: CrashReportingService,
    private val ioDispatcher: CoroutineDispatcher
) : OffMarketListingRemoteDataSource {

    override suspend fun getOffMarketListings(url: URL): Response<List<OffMarketListing>> = withContext(ioDispatcher) {
        try {
            val offMarketListingDto = offMarketListingService.getOffMarketListing(url.toString())
            // If one item fails to map, the whole call fails, and no partial list is returned.
            val offMarketListings = offMarketListingDto.items.map { entity ->
                offMarketListingRemoteEntityMapper.fromEntity(entity)
            }
            Response.Success(offMarketListings)
        } catch (error: Throwable) {
            // Errors caused by cancellation of the scope are not reported
            if (isActive) {
                crashReportingService.logOffMarketListingAPIError(url, error)
            }
            Response.Failure(error)
        }
    }
}
