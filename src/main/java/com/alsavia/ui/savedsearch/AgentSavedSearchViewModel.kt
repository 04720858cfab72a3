/*
 * Loads the agent's saved searches through an asynchronous repository call and publishes them to
 * the inherited live data, setting the loading state before the call and clearing it on either
 * outcome. Deleting posts DELETE, and on success it removes the deleted ids from the list already
 * held instead of reloading. A failure only clears the loading state.
 */
package com.alsavia.ui.savedsearch

import com.alsavia.data.SavedSearch
import com.alsavia.repository.SavedSearchRepository

internal class AgentSavedSearchViewModel(private val repository: SavedSearchRepository) :
	SavedSearchViewModel() {

	override fun load() {
		_loading.postValue(SavedSearchLoadingType.LOADING)
		repository.getAgentSaveSearch(success = {
			_loading.postValue(SavedSearchLoadingType.NONE)
			_savedSearch.postValue(it)
		}, failure = {
			_loading.postValue(SavedSearchLoadingType.NONE)
		})
	}

	override fun deleteSavedSearch(selectedSavedSearch: List<SavedSearch>) {
		_loading.postValue(SavedSearchLoadingType.DELETE)
		repository.deleteAgentSavedSearch(selectedSavedSearch, {
			// The list is filtered before the loading state returns to NONE.
			updateSavedSearchList(it)
			_loading.postValue(SavedSearchLoadingType.NONE)
		}, {
			_loading.postValue(SavedSearchLoadingType.NONE)
		})
	}

	private fun updateSavedSearchList(deletedIdList: List<String>) {
		// If nothing has loaded yet, the deleted ids are ignored.
		val saveSearchList = _savedSearch.value ?: return
		val filterList = saveSearchList.filter {
			!isDeleted(deletedIdList, it)
		}
		_savedSearch.postValue(filterList)
	}


	/**
	 * For example, ids ["a","c"] against searches a, b, c keep only b.
	 */
	private fun isDeleted(deletedIdList: List<String>, savedSearch: SavedSearch):Boolean {
		deletedIdList.forEach {
			if (savedSearch.id == it) return true
		}
		return false
	}
}
