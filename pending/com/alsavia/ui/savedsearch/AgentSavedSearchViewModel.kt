package com.alsavia.ui.savedsearch

import com.alsavia.data.SavedSearch
import com.alsavia.repository.SavedSearchRepository

internal class AgentSavedSearchViewModel(private val repository: SavedSearchRepository) :
	SavedSearchViewModel() {

	override fun load() {
		get_loading().postValue(SavedSearchLoadingType.LOADING)
		repository.getAgentSaveSearch(success = {
			get_loading().postValue(SavedSearchLoadingType.NONE)
			get_savedSearch().postValue(it)
		}, failure = {
			get_loading().postValue(SavedSearchLoadingType.NONE)
		})
	}

	override fun deleteSavedSearch(selectedSavedSearch: List<SavedSearch>) {
		get_loading().postValue(SavedSearchLoadingType.DELETE)
		repository.deleteAgentSavedSearch(selectedSavedSearch, {
			// The success callback gets the ids the repository reports as deleted. Only those
			// entries are removed from the shown list, with no reload.
			updateSavedSearchList(it)
			get_loading().postValue(SavedSearchLoadingType.NONE)
		}, {
			get_loading().postValue(SavedSearchLoadingType.NONE)
		})
	}

	private fun updateSavedSearchList(deletedIdList: List<String>) {
		// If no list has been loaded yet, nothing is filtered or posted, and the deleted ids are
		// dropped.
		val saveSearchList = get_savedSearch().value ?: return
		val filterList = saveSearchList.filter {
			!isDeleted(deletedIdList, it)
		}
		get_savedSearch().postValue(filterList)
	}


	/**
	 * Matches by id only. An empty id list keeps every entry.
	 */
	private fun isDeleted(deletedIdList: List<String>, savedSearch: SavedSearch):Boolean {
		deletedIdList.forEach {
			if (savedSearch.id == it) return true
		}
		return false
	}
}
