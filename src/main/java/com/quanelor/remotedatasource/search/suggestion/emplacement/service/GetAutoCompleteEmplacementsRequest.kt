/*
 * Wraps the query text in a body object for the autocomplete request.
 */
package com.quanelor.remotedatasource.search.suggestion.emplacement.service

data class GetAutoCompleteEmplacementsRequest(val body: Body) {
    data class Body(val query: String)
}
