package com.quanelor.remotedatasource.search.map.realist.parcelinfo

import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The Realist locator: a SOAP LocateGeomRequest posted to the full locator URL.
 */
interface ParcelInfoService {
    @POST
    suspend fun parcelInfoResponseBody(@Url url: String, @Body xmlData: String): ResponseBody
}
