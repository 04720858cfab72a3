/*
 * Posts the request to getAutocompleteEmplacements, relative to the Retrofit base URL, and
 * suspends until the answer is parsed.
 */
package com.quanelor.remotedatasource.search.suggestion.emplacement.service

import retrofit2.http.Body
import retrofit2.http.POST

interface GetAutoCompleteEmplacementsService {
    @POST("getAutocompleteEmplacements")
    suspend fun getAutocompleteEmplacements(@Body request: GetAutoCompleteEmplacementsRequest): AutoCompleteEmplacementsEntity
}
