/*
 * Saves a search in the local database instead of remotely. It does not touch the loading flag and
 * passes no callbacks, so no success or failure result reaches the view.
 */
package com.alsavia.ui.search.results.viewmodel

import com.quanelor.interactor.search.results.GetListingsInteractor
import com.alsavia.data.SavedSearch
import com.alsavia.repository.ListingRepository
import com.alsavia.repository.SearchResultFragmentRepository

class ClientSearchResultsViewModel(
    private val searchResultFragmentRepository: SearchResultFragmentRepository,
    private val listingRepository: ListingRepository,
    getListingsInteractor: GetListingsInteractor
) : SearchResultsViewModel(getListingsInteractor, listingRepository) {

    override fun saveSearch(
        savedSearch: SavedSearch
    ) {
        searchResultFragmentRepository.setSaveSearchOnLocalDataBase(savedSearch)
    }

}
