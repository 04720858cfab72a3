/*
 * Loads matrix saved searches asynchronously. The loading state is LOADING during the request and
 * NONE after either outcome, and only success replaces the list. Deleting does nothing here, so
 * the list and loading state stay unchanged.
 */
package com.alsavia.ui.savedsearch

import com.alsavia.data.SavedSearch
import com.alsavia.repository.SavedSearchRepository

internal class MatrixSavedSearchViewModel(private val repository: SavedSearchRepository) :
	SavedSearchViewModel() {

	override fun load() {
		_loading.postValue(SavedSearchLoadingType.LOADING)
		repository.getMatrixSaveSearch(success = {
			_loading.postValue(SavedSearchLoadingType.NONE)
			_savedSearch.postValue(it)
		}, failure = {
			_loading.postValue(SavedSearchLoadingType.NONE)
		})
	}

	override fun deleteSavedSearch(selectedSavedSearch: List<SavedSearch>) {
		// Deletion of these saved searches is not supported
	}
}
