/*
 * Suspends for authorization info at a redirect URL, as a Response.
 */
package com.quanelor.interactor.oauth

import com.quanelor.data.AuthorizationInfo
import com.quanelor.data.Response

interface AuthorizeInteractor {
    suspend fun execute(redirectUrl: String): Response<AuthorizationInfo>
}
