/*
 * Backs a preferences screen by pairing each stored setting with a private MutableLiveData exposed
 * read-only. initialize reads every setting through its getter interactor and posts it. Each
 * update or toggle method writes through its setter interactor, then posts the new value, so
 * storage and observers agree. All writes use postValue, so observers get values asynchronously
 * and .value can still hold the previous value right after a post. Toggles derive the new value
 * from the current LiveData value, so they depend on initialize having run first; if no value is
 * present, they fall back to fixed defaults.
 */
package com.alsavia.ui.mainmenu.tabcontent.settingsmenu.preferences

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quanelor.data.listing.listingstatus.ListingStatus
import com.quanelor.data.search.RememberLastSearchType
import com.quanelor.data.searchresult.ListingListFormat
import com.quanelor.data.searchresult.isLegacy
import com.quanelor.data.sortfilter.DefaultListingSortFilter
import com.quanelor.datasource.local.preferences.GetListingListFormatInteractor
import com.quanelor.datasource.local.preferences.SetListingListFormatInteractor
import com.quanelor.interactor.agent.IsTeamListingsEnabledInteractor
import com.quanelor.interactor.agent.SetTeamListingsEnabledInteractor
import com.quanelor.interactor.applicationconfig.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.calculator.GetDefaultDownPaymentInteractor
import com.quanelor.interactor.calculator.SetDefaultDownPaymentInteractor
import com.quanelor.interactor.search.lastsearch.config.GetRememberLastAdvancedSearchInteractor
import com.quanelor.interactor.search.lastsearch.config.GetRememberLastMapSearchTypeInteractor
import com.quanelor.interactor.search.lastsearch.config.SetRememberLastAdvancedSearchInteractor
import com.quanelor.interactor.search.lastsearch.config.SetRememberLastMapSearchTypeInteractor
import com.quanelor.interactor.search.listingstatus.GetMyListingDefaultStatusesInteractor
import com.quanelor.interactor.search.listingstatus.UpdateMyListingDefaultStatusesInteractor
import com.quanelor.interactor.sortfilter.GetDefaultListingSortFiltersInteractor
import com.quanelor.interactor.sortfilter.UpdateDefaultListingSortFilterInteractor
import com.alsavia.ui.common.BaseViewModelZ

class PreferencesViewModel(
    private val getCurrentApplicationConfigInteractor: GetCurrentApplicationConfigInteractor,
    private val getDefaultDownPaymentInteractor: GetDefaultDownPaymentInteractor,
    private val setDefaultDownPaymentInteractor: SetDefaultDownPaymentInteractor,
    private val getRememberLastMapSearchTypeInteractor: GetRememberLastMapSearchTypeInteractor,
    private val setRememberLastMapSearchTypeInteractor: SetRememberLastMapSearchTypeInteractor,
    private val getRememberLastAdvancedSearchInteractor: GetRememberLastAdvancedSearchInteractor,
    private val setRememberLastAdvancedSearchInteractor: SetRememberLastAdvancedSearchInteractor,
    private val getDefaultListingSortFiltersInteractor: GetDefaultListingSortFiltersInteractor,
    private val updateDefaultListingSortFilterInteractor: UpdateDefaultListingSortFilterInteractor,
    private val getMyListingDefaultStatusesInteractor: GetMyListingDefaultStatusesInteractor,
    private val updateMyListingDefaultStatusesInteractor: UpdateMyListingDefaultStatusesInteractor,
    private val isTeamListingsEnabledInteractor: IsTeamListingsEnabledInteractor,
    private val setTeamListingsEnabledInteractor: SetTeamListingsEnabledInteractor,
    private val getListingListFormatInteractor: GetListingListFormatInteractor,
    private val setListingListFormatInteractor: SetListingListFormatInteractor
) : BaseViewModelZ() {
    private val _defaultDownPayment = MutableLiveData<Double?>()
    private val _rememberLastMapSearchType = MutableLiveData<RememberLastSearchType>()
    private val _rememberLastAdvancedSearch = MutableLiveData<Boolean>()
    private val _defaultSortFilters = MutableLiveData<List<DefaultListingSortFilter>>()
    private val _isMyListingAvailable = MutableLiveData<Boolean>()
    /**
     * Holds no value at all when the application config is free, because initializeMyListing then
     * never posts to it.
     */
    private val _myListingDefaultStatuses = MutableLiveData<List<ListingStatus>?>()
    private val _isTeamListingsEnabled = MutableLiveData<Boolean>()
    /**
     * Starts at false so the format toggle and observers have a value before initialize posts the
     * stored format.
     */
    private val _useSmallListingList = MutableLiveData(false)

    val defaultDownPayment: LiveData<Double?> get() = _defaultDownPayment
    val rememberLastMapSearchType: LiveData<RememberLastSearchType> get() = _rememberLastMapSearchType
    val useLastAdvancedSearch: LiveData<Boolean> get() = _rememberLastAdvancedSearch
    val defaultSortFilters: LiveData<List<DefaultListingSortFilter>> get() = _defaultSortFilters
    val isMyListingAvailable: LiveData<Boolean> get() = _isMyListingAvailable
    val myListingDefaultStatuses: LiveData<List<ListingStatus>?> get() = _myListingDefaultStatuses
    val isTeamListingsEnabled: LiveData<Boolean> get() = _isTeamListingsEnabled
    val useSmallListingList: LiveData<Boolean> get() = _useSmallListingList

    /**
     * Each post is independent of the others. The my-listing values are loaded last, through the
     * config check in initializeMyListing.
     */
    fun initialize() {
        _defaultDownPayment.postValue(getDefaultDownPaymentInteractor.execute())
        _rememberLastMapSearchType.postValue(getRememberLastMapSearchTypeInteractor.execute())
        _rememberLastAdvancedSearch.postValue(getRememberLastAdvancedSearchInteractor.execute())
        _defaultSortFilters.postValue(getDefaultListingSortFiltersInteractor.execute())
        _isTeamListingsEnabled.postValue(isTeamListingsEnabledInteractor.execute())
        // Exposes the stored format as a boolean: true exactly when the format reports isLegacy.
        _useSmallListingList.postValue(getListingListFormatInteractor.execute().isLegacy())

        initializeMyListing()
    }

    private fun initializeMyListing() {
        // Availability depends only on the config's isFree flag. A free config gives false, and
        // the stored default statuses are then neither read nor posted.
        val isMyListingAvailable = !getCurrentApplicationConfigInteractor.execute().isFree
        _isMyListingAvailable.postValue(isMyListingAvailable)
        if (isMyListingAvailable) {
            _myListingDefaultStatuses.postValue(getMyListingDefaultStatusesInteractor.execute())
        }
    }

    /**
     * Stores the value first and then posts the argument itself, without reading it back from
     * storage.
     */
    fun updateDefaultDownPayment(value: Double) {
        setDefaultDownPaymentInteractor.execute(value)
        _defaultDownPayment.postValue(value)
    }

    fun updateRememberLastMapSearchType(type: RememberLastSearchType) {
        setRememberLastMapSearchTypeInteractor.execute(type)
        _rememberLastMapSearchType.postValue(type)
    }

    fun updateRememberLastAdvancedSearch() {
        // If nothing has been posted yet, the current value counts as true, so the first toggle
        // stores and posts false. The team toggle below uses the opposite fallback.
        val rememberLastAdvancedSearch = useLastAdvancedSearch.value ?: true
        setRememberLastAdvancedSearchInteractor.execute(!rememberLastAdvancedSearch)
        _rememberLastAdvancedSearch.postValue(!rememberLastAdvancedSearch)
    }

    fun updateDefaultFilter(selection: DefaultListingSortFilter) {
        updateDefaultListingSortFilterInteractor.execute(selection)
        // Posts the list read back after the update rather than the selection passed in, so
        // observers see whatever the update interactor actually stored.
        _defaultSortFilters.postValue(getDefaultListingSortFiltersInteractor.execute())
    }

    /**
     * The list is stored and posted as given, with no check that my listing is available.
     */
    fun updateMyListingDefaultStatuses(statuses: List<ListingStatus>) {
        updateMyListingDefaultStatusesInteractor.execute(statuses)
        _myListingDefaultStatuses.postValue(statuses)
    }

    fun toggleTeamListingEnabled() {
        // An unset value counts as false, so a toggle before initialize's post arrives stores
        // true.
        val isTeamMode = isTeamListingsEnabled.value ?: false
        setTeamListingsEnabledInteractor.execute(!isTeamMode)
        _isTeamListingsEnabled.postValue(!isTeamMode)
    }

    fun toggleUseOldListingListFeedbackSwitch() {
        val useSmallListingList = _useSmallListingList.value ?: false
        // Maps the current boolean to the opposite format: true (legacy) stores NEW, and false
        // stores LEGACY. The posted negation then matches isLegacy of the newly stored format,
        // just as initialize would derive it.
        val newFormat = if (useSmallListingList) {
            ListingListFormat.NEW
        } else {
            ListingListFormat.LEGACY
        }

        setListingListFormatInteractor.execute(newFormat)
        _useSmallListingList.postValue(!useSmallListingList)
    }
}
