package com.alsavia.ui.search

/**
 * What a search criteria screen asks of the screen hosting it.
 */
interface OnSearchBaseFragmentEventListener {
    /**
     * The values chosen so far for this criterion.
     */
    fun getSearchCriteriaListValue(key: String?): ArrayList<String>

    /**
     * The user tried to choose more values than allowed.
     */
    fun onMaximumSelectionReached()

    fun isSearchCriteriaDefaultListingStatuses(): Boolean

    fun getExtraSearchCriteriaListValue(code: String?): ArrayList<String>?

    fun isAutoCompleteSearchForListingsOnly(): Boolean

    fun updateUI(title: String?, showButtonBar: Boolean, showHomeAsClose: Boolean)
}
