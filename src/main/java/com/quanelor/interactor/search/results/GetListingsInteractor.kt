/*
 * Suspends to search listings by a criteria map, giving results or a failure as a Response.
 */
package com.quanelor.interactor.search.results

import com.quanelor.data.Response
import com.quanelor.data.search.results.ListingSearchResults

interface GetListingsInteractor {
    /**
     * Searches the listings matching these criteria.
     */
    suspend fun getListings(criteria: Map<String, Any>): Response<ListingSearchResults>
}
