package com.alsavia.ui.savedsearch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alsavia.data.SavedSearch

/**
 * A list of saved searches: loads it, deletes from it, and tells what it is busy with.
 */
abstract class SavedSearchViewModel : ViewModel() {

    protected val _loading = MutableLiveData(SavedSearchLoadingType.NONE)
    val loading: LiveData<SavedSearchLoadingType>
        get() = _loading

    protected val _savedSearch = MutableLiveData<List<SavedSearch>>()
    val savedSearch: LiveData<List<SavedSearch>>
        get() = _savedSearch

    abstract fun load()

    abstract fun deleteSavedSearch(selectedSavedSearch: List<SavedSearch>)
}
