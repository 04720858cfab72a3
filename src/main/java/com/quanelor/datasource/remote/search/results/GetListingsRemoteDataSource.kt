package com.quanelor.datasource.remote.search.results

import com.quanelor.data.Response
import com.quanelor.data.search.results.ListingSearchResults

interface GetListingsRemoteDataSource {
    /**
     * The listings the server finds for these search criteria.
     */
    suspend fun getListings(criteria: Map<String, Any>): Response<ListingSearchResults>
}
