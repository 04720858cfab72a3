/*
 * Runs a listing search by passing the criteria map unchanged to GetListingsRemoteDataSource and
 * returning its Response. GetListingPhotosInteractorImpl uses the same remote source with an "ids"
 * criterion.
 */
package com.quanelor.interactor.search.results.impl

import com.quanelor.data.Response
import com.quanelor.data.search.results.ListingSearchResults
import com.quanelor.datasource.remote.search.results.GetListingsRemoteDataSource
import com.quanelor.interactor.search.results.GetListingsInteractor

class GetListingsInteractorImpl(
    private val getListingsRemoteDataSource: GetListingsRemoteDataSource
) : GetListingsInteractor {
    override suspend fun getListings(criteria: Map<String, Any>): Response<ListingSearchResults> =
        getListingsRemoteDataSource.getListings(criteria)
}
