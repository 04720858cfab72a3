/*
 * Fetches autocomplete emplacement suggestions for a query from a remote service and returns them
 * as a Response. The call runs on the IO dispatcher. Each returned entry is converted by
 * EmplacementRemoteEntityMapper, and entries it cannot resolve are dropped. The remaining list
 * passes through SuggestionUtils before being wrapped in Response.Success. Any throwable raised
 * while creating the service, calling it or mapping is returned as Response.Failure instead of
 * being thrown to the caller.
 */
package com.quanelor.remotedatasource.search.suggestion.emplacement

import com.quanelor.data.Response
import com.quanelor.data.search.suggestion.Emplacement
import com.quanelor.datasource.remote.search.suggestion.emplacement.GetEmplacementSuggestionsRemoteDataSource
import com.quanelor.remotedatasource.common.ServiceFactory
import com.quanelor.remotedatasource.search.suggestion.emplacement.mapper.EmplacementRemoteEntityMapper
import com.quanelor.remotedatasource.search.suggestion.emplacement.service.GetAutoCompleteEmplacementsRequest
import com.quanelor.remotedatasource.search.suggestion.emplacement.service.GetAutoCompleteEmplacementsService
import com.quanelor.utility.SuggestionUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetEmplacementSuggestionsRemoteDataSourceImpl(
    private val serviceFactory: ServiceFactory,
    private val emplacementRemoteEntityMapper: EmplacementRemoteEntityMapper
) : GetEmplacementSuggestionsRemoteDataSource {

    /**
     * withContext moves the network call and the mapper's local group lookups off the caller's
     * thread, and the value of the try/catch becomes the function's result.
     */
    override suspend fun getEmplacementSuggestions(query: String): Response<List<Emplacement>> = withContext(
        Dispatchers.IO) {

        try {

            // A service instance is created from the factory on every call rather than held in a
            // field.
            val service = serviceFactory.create(GetAutoCompleteEmplacementsService::class.java)
            val request = GetAutoCompleteEmplacementsRequest(GetAutoCompleteEmplacementsRequest.Body(query))
            val response = service.getAutocompleteEmplacements(request)

            // mapNotNull discards entries whose group the mapper could not find, so the list can
            // be shorter than the server's.
            val emplacements = response.body.autoCompleteEmplacements.mapNotNull {
                emplacementRemoteEntityMapper.toEntity(it)
            }

            // The mapped list goes through
            // SuggestionUtils.filterAutoCompleteSearchResultsForSameListing before it is returned.
            Response.Success(SuggestionUtils.filterAutoCompleteSearchResultsForSameListing(emplacements))
        } catch (throwable: Throwable) {
            Response.Failure(throwable)
        }
    }
}
