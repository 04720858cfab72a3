/*
 * Sends the redirect URL to the remote authorization source and mirrors the outcome into the local
 * current authorization info: a success stores the returned value and a failure clears it. The
 * remote response is returned unchanged.
 */
package com.quanelor.interactor.oauth.impl

import com.quanelor.data.AuthorizationInfo
import com.quanelor.data.Response
import com.quanelor.datasource.local.oauth.CurrentAuthorizationInfoLocalDataSource
import com.quanelor.datasource.remote.oauth.AuthorizeRemoteDataSource
import com.quanelor.interactor.oauth.AuthorizeInteractor

internal class AuthorizeInteractorImpl(
    private val authorizeRemoteDataSource: AuthorizeRemoteDataSource,
    private val currentAuthorizationInfoLocalDataSource: CurrentAuthorizationInfoLocalDataSource,
) : AuthorizeInteractor {

    override suspend fun execute(redirectUrl: String): Response<AuthorizationInfo> {
        val response = authorizeRemoteDataSource.authorize(redirectUrl)

        // The local store is updated before returning, so a failure discards any previously stored
        // info instead of keeping it.
        when (response) {
            is Response.Success -> currentAuthorizationInfoLocalDataSource.update(response.value)
            is Response.Failure -> currentAuthorizationInfoLocalDataSource.clear()
        }

        return response
    }
}
