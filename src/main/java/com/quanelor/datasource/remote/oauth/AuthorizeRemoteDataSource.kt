package com.quanelor.datasource.remote.oauth

import com.quanelor.data.AuthorizationInfo
import com.quanelor.data.Response

interface AuthorizeRemoteDataSource {
    /**
     * Exchanges the OAuth redirect URL for the authorization it grants.
     */
    suspend fun authorize(redirectUrl: String): Response<AuthorizationInfo>
}
