/*
 * Saves a search on the remote database through the fragment repository, raising the inherited
 * loading flag while the call is in flight.
 */
package com.alsavia.ui.search.results.viewmodel

import com.quanelor.interactor.search.results.GetListingsInteractor
import com.alsavia.data.SavedSearch
import com.alsavia.repository.ListingRepository
import com.alsavia.repository.SearchResultFragmentRepository

class AgentSearchResultsViewModel(
    private val searchResultFragmentRepository: SearchResultFragmentRepository,
    listingRepository: ListingRepository,
    getListingsInteractor: GetListingsInteractor
) : SearchResultsViewModel(getListingsInteractor, listingRepository) {

    override fun saveSearch(
        savedSearch: SavedSearch
    ) {
        // Both callbacks clear the flag, so the loading state ends whether the remote save
        // succeeds or fails.
        _loading.postValue(true)
        searchResultFragmentRepository.setSaveSearchOnRemoteDataBase(
            savedSearch,
            { _loading.postValue(false) },
            { _loading.postValue(false) })
    }

}
