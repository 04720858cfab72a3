/*
 * Suspends for one listing's photos, given its id, as a Response.
 */
package com.quanelor.interactor.search.results

import com.quanelor.data.Response
import com.quanelor.data.listing.Photo

interface GetListingPhotosInteractor {
    suspend fun execute(listingId: String): Response<List<Photo>>
}
