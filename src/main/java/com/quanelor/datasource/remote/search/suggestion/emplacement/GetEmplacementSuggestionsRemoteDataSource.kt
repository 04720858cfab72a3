/*
 * Asks the server for places matching typed text; each Emplacement may hold nested
 * sub-emplacements.
 */
package com.quanelor.datasource.remote.search.suggestion.emplacement

import com.quanelor.data.Response
import com.quanelor.data.search.suggestion.Emplacement

interface GetEmplacementSuggestionsRemoteDataSource {
    suspend fun getEmplacementSuggestions(query: String): Response<List<Emplacement>>
}
