/*
 * Turns the callback-based GetRequest into a suspending call. The request is queued, and its
 * listener resumes the coroutine once with either the tokens or a Failure. A server error comes
 * back as a returned Response rather than a thrown exception, so callers must check which case
 * they got. Cancelling the coroutine cancels the queued request.
 */
package com.quanelor.remotedatasource.oauth

import com.quanelor.data.AuthorizationInfo
import com.quanelor.data.Response
import com.quanelor.datasource.remote.oauth.AuthorizeRemoteDataSource
import com.quanelor.exception.service.AppErrorGenericException
import com.quanelor.remotedatasource.common.RemoteServiceUtil
import com.quanelor.remotedatasource.getrequests.GetRequest
import com.quanelor.remotedatasource.getrequests.NetworkRequestHelper
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * The authorize request: the server exchanges the redirect URL (its code) for the tokens. A
 * failed request is a Failure with the server's error (no error dialog).
 */
class AuthorizeRemoteDataSourceImpl : AuthorizeRemoteDataSource {

    override suspend fun authorize(redirectUrl: String): Response<AuthorizationInfo> = suspendCancellableCoroutine { continuation ->
        val parameters = hashMapOf<String, Any>("redirectUrl" to redirectUrl)
        // The listener's tag is "authorizeResponse", and the redirect URL is the only parameter.
        val request = GetRequest(REQUEST_KEY, null, parameters, null, object : GetRequest.ResponseListener(REQUEST_KEY + "Response") {
            // A missing token is read as "", so a Success can carry empty tokens.
            override fun onResponse(request: GetRequest, data: Map<String, Any>, statusCode: Int) = continuation.resume(
                Response.Success(AuthorizationInfo(
                    RemoteServiceUtil.getKeyValueAsString("accessToken", data, ""),
                    RemoteServiceUtil.getKeyValueAsString("refreshToken", data, "")
                ))
            )

            override fun onResponseWithError(request: GetRequest, errorCode: Int, errorTitle: String?, errorMessage: String?) =
                continuation.resume(Response.Failure(AppErrorGenericException(errorCode, errorTitle, errorMessage)))
        })
        // Passes coroutine cancellation on to the queued request.
        continuation.invokeOnCancellation { request.cancel() }
        NetworkRequestHelper.getInstance().addToRequestQueue(request)
    }

    companion object {
        private const val REQUEST_KEY = "authorize"
    }
}
