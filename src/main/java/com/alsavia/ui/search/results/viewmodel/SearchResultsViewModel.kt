/*
 * Abstract view model for a listing search results screen. getListings runs the interactor in
 * viewModelScope and sends the response either to setSearchResults or to the exception stream. The
 * loading flag is cleared on success, failure and cancellation. Subclasses supply saveSearch, and
 * the filter count and a one-shot listing-to-open event are exposed as read-only streams.
 */
package com.alsavia.ui.search.results.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quanelor.data.Response
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.search.results.ListingSearchResults
import com.quanelor.interactor.search.results.GetListingsInteractor
import com.alsavia.data.SavedSearch
import com.alsavia.repository.ListingRepository
import com.alsavia.ui.common.BaseViewModelZ
import com.alsavia.ui.common.SingleLiveEvent
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class SearchResultsViewModel(private val getListingsInteractor: GetListingsInteractor,
                                      private val listingRepository: ListingRepository) : BaseViewModelZ() {

    /**
     * Seeded with an empty ListingSearchResults so observers receive a value before the first
     * search completes.
     */
    private val _listingSearchResults = MutableLiveData(ListingSearchResults())
    val listingSearchResults: LiveData<ListingSearchResults>
        get() = _listingSearchResults

    private val _filterCount = MutableLiveData<Int>()
    val filterCount: LiveData<Int>
        get() = _filterCount

    var isNewSearch: Boolean = false

    private val _listingToOpen = SingleLiveEvent<ListingSummary>()
    val listingToOpen: SingleLiveEvent<ListingSummary>
        get() = _listingToOpen

    /**
     * Returns the launched Job so callers can cancel a search in flight; postValue may be called
     * off the main thread and delivers on it.
     */
    fun getListings(criteria: Map<String, Any>): Job = viewModelScope.launch {
        _loading.postValue(true)
        val response = try {
            getListingsInteractor.getListings(criteria)
        } catch (e: CancellationException) {
            _loading.postValue(false)
            throw e
        }
        when (response) {
            is Response.Success -> setSearchResults(response.value)
            is Response.Failure -> {
                // Failures post only the throwable and leave the previous results in place.
                _exception.postValue(response.throwable)
                _loading.postValue(false)
            }
        }
    }

    fun loadListing(listingId: String) {
        // Requests a single id and posts only the first summary returned; the failure callback
        // does nothing, so an error produces no event.
        listingRepository.loadListingSummaries(listOf(listingId),
                { _listingToOpen.postValue(it[0]) },
                {})
    }

    fun setSearchResults(listingSearchResults: ListingSearchResults) {
        // Loading is cleared after posting, whether this is reached from getListings or called
        // directly.
        _listingSearchResults.postValue(listingSearchResults)
        _loading.postValue(false)
    }

    fun setFilterCount(count: Int) {
        _filterCount.postValue(count)
    }

    abstract fun saveSearch(savedSearch: SavedSearch)
}
