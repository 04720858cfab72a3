/*
 * Wraps the callback-style server request in a suspending call, which whichever callback runs
 * resumes with a Response.
 */
package com.quanelor.interactor.listing.listingedit.impl

import com.alsavia.repository.sendServerRequest
import com.quanelor.data.Response
import com.quanelor.interactor.listing.listingedit.GetMatrixEditLinkInteractor
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Asks the server ("getMatrixEditLink") for the link that opens the listing's edit page.
 */
class GetMatrixEditLinkInteractorImpl : GetMatrixEditLinkInteractor {

    /**
     * A missing url yields Success with an empty string. An error lacking an exception gets one
     * built from its error description.
     */
    override suspend fun execute(listingId: String): Response<String> = suspendCoroutine { continuation ->
        sendServerRequest("getMatrixEditLink", mapOf("id" to listingId),
            { data -> continuation.resume(Response.Success(data["url"]?.toString().orEmpty())) },
            { error -> continuation.resume(Response.Failure(error.exception ?: Exception(error.errorDescription))) })
    }
}
