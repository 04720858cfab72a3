package com.quanelor.remotedatasource.realist

import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The Realist authenticator: a SOAP request for a new session token.
 */
interface RealistSessionIdService {
    @POST
    suspend fun sessionIdResponseBody(@Url url: String, @Body xmlData: String): ResponseBody
}
