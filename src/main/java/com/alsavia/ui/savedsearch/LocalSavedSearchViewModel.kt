/*
 * Works on locally stored saved searches with synchronous repository calls. Deleting rereads the
 * whole list from the repository rather than filtering the current one.
 */
package com.alsavia.ui.savedsearch

import com.alsavia.data.SavedSearch
import com.alsavia.repository.SavedSearchRepository

internal class LocalSavedSearchViewModel(private val repository: SavedSearchRepository):
		SavedSearchViewModel() {

	override fun load() {
		_savedSearch.postValue(repository.getLocalSaveSearch())
	}

	override fun deleteSavedSearch(selectedSavedSearch: List<SavedSearch>) {
		repository.deleteLocalSearch(selectedSavedSearch)
		_savedSearch.postValue(repository.getLocalSaveSearch())
	}
}
