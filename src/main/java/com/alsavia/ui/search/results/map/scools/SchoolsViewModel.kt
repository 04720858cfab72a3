/*
 * Holds the school overlay state for the results map. One visibility flag lives in the companion,
 * so a new view model starts with the last choice made in the process. Loads are skipped while
 * schools are hidden or not allowed. A generation counter drops results that come back after a
 * hide.
 */
package com.alsavia.ui.search.results.map.scools

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quanelor.data.Response
import com.quanelor.data.search.LatLngBounds
import com.quanelor.data.search.School
import com.quanelor.data.search.SearchMode
import com.quanelor.interactor.remoteconfig.IsSearchSuggestionPlaceAllowedInteractor
import com.quanelor.interactor.search.map.school.GetSchoolInteractor
import com.alsavia.ui.common.BaseViewModelZ
import kotlinx.coroutines.launch

class SchoolsViewModel(
    private val schoolIteractor: GetSchoolInteractor,
    private val isSchoolsAllowed: IsSearchSuggestionPlaceAllowedInteractor,
) : BaseViewModelZ() {

    companion object {
        /**
         * This is shared by every instance and survives the view model being recreated.
         */
        private var persistedAreVisible = false
    }

    private var _isSchoolVisible = MutableLiveData(persistedAreVisible)
    val isSchoolVisible: LiveData<Boolean>
        get() = _isSchoolVisible

    /**
     * hideSchools bumps this, so any load started earlier no longer matches and its result is
     * dropped.
     */
    private var schoolRequestGeneration = 0

    private val _schoolList = MutableLiveData<List<School>>(emptyList())
    val schoolList: LiveData<List<School>>
        get() = _schoolList


    fun init(searchMode: SearchMode) {
        // Outside map mode, schools are hidden, which also clears the stored choice.
        if (SearchMode.MAP != searchMode) {
            hideSchools()
        }
    }

    fun loadSchools(bounds: LatLngBounds) {
        // A null value counts as visible. postValue updates the value only later on the main
        // thread, so a check made right after showSchools may still see the old value.
        if (areSchoolsAllowed() && isSchoolVisible.value != false) {
            val generation = schoolRequestGeneration
            viewModelScope.launch {
                val schoolList = schoolIteractor.getSchool(bounds)

                if (schoolList is Response.Success && generation == schoolRequestGeneration) {
                    _schoolList.postValue(schoolList.value)
                } else if (schoolList is Response.Failure) {
                    // Failures are reported even if the request is stale.
                    _exception.postValue(schoolList.throwable)
                }

            }
        }
    }

    fun areSchoolsAllowed(): Boolean = isSchoolsAllowed.execute()

    fun showSchools() {
        persistedAreVisible = areSchoolsAllowed()
        // If schools are not allowed, showing them leaves them hidden.
        _isSchoolVisible.postValue(areSchoolsAllowed())
    }

    fun hideSchools() {
        persistedAreVisible = false
        schoolRequestGeneration++
        _isSchoolVisible.postValue(false)
        _schoolList.postValue(emptyList())
    }
}
