package com.quanelor.interactor.listing.listingedit

import com.quanelor.data.Response

/**
 * The link that opens a listing's edit page.
 */
interface GetMatrixEditLinkInteractor {
    suspend fun execute(listingId: String): Response<String>
}
