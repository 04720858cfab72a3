/*
 * Turns the callback-based GetListings request into a suspend call. The request is queued on the
 * shared NetworkRequestHelper, and the coroutine resumes from whichever callback fires, with a
 * Success or a Failure.
 */
package com.quanelor.remotedatasource.search.results

import com.quanelor.data.Response
import com.quanelor.data.listing.ListingDetail
import com.quanelor.data.search.results.ListingSearchResults
import com.quanelor.datasource.remote.search.results.GetListingsRemoteDataSource
import com.quanelor.exception.service.AppErrorGenericException
import com.quanelor.remotedatasource.getrequests.GetRequest
import com.quanelor.remotedatasource.getrequests.NetworkRequestHelper
import com.quanelor.remotedatasource.getrequests.listings.GetListings
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Searches through GetListings with the criteria; a failure is the server's error.
 */
class GetListingsRemoteDataSourceImpl : GetListingsRemoteDataSource {

    /**
     * criteria is copied into a HashMap for the request and is returned unchanged inside the
     * results.
     */
    override suspend fun getListings(criteria: Map<String, Any>): Response<ListingSearchResults> =
        suspendCoroutine { continuation ->
            NetworkRequestHelper.getInstance().addToRequestQueue(GetListings(HashMap(criteria), object : GetListings.Response() {
                // Only each listing's summary is kept. searchCount is the server's total of
                // matches, not the size of this page, and the page number and page size are
                // dropped.
                override fun onResponse(request: GetRequest, listings: List<ListingDetail>, totalListingsMatching: Int, pageNumber: Int, pageSize: Int) {
                    continuation.resume(Response.Success(ListingSearchResults(listings.map { it.summary },
                        searchCount = totalListingsMatching, criteria = criteria)))
                }

                override fun onResponseWithError(request: GetRequest, statusCode: Int, errorTitle: String?, errorMessage: String?): Boolean {
                    // The status code, title and message go into the exception exactly as
                    // received.
                    continuation.resume(Response.Failure(AppErrorGenericException(statusCode, errorTitle, errorMessage)))
                    return true
                }
            }))
        }
}
