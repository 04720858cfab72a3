/*
 * Reuses the listing search with an "ids" criterion holding only this id, and keeps just the
 * photos.
 */
package com.quanelor.interactor.search.results.impl

import com.quanelor.data.Response
import com.quanelor.data.listing.Photo
import com.quanelor.datasource.remote.search.results.GetListingsRemoteDataSource
import com.quanelor.interactor.search.results.GetListingPhotosInteractor

/**
 * The photos of one listing, asked for by its id.
 */
class GetListingPhotosInteractorImpl(private val getListingsRemoteDataSource: GetListingsRemoteDataSource) : GetListingPhotosInteractor {

    /**
     * Only the first result is used, and no result gives Success with an empty list. A Failure
     * passes through unchanged.
     */
    override suspend fun execute(listingId: String): Response<List<Photo>> =
        when (val response = getListingsRemoteDataSource.getListings(mapOf("ids" to listOf(listingId)))) {
            is Response.Success -> Response.Success(response.value.listings.firstOrNull()?.photos.orEmpty())
            is Response.Failure -> response
        }
}
