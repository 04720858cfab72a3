/*
 * Each preference has a getter and a setter; the setters take non-null values, while two of the
 * getters may return null.
 */
package com.quanelor.datasource.local.preferences

import com.quanelor.data.listing.listingstatus.ListingStatus
import com.quanelor.data.search.RememberLastSearchType

/**
 * The user's settings of the preferences screen (the list format has its own store).
 */
interface UserPreferencesLocalDataSource {
    /**
     * May return null, which the setter cannot store back.
     */
    fun getDefaultDownPayment(): Double?
    fun setDefaultDownPayment(value: Double)
    fun getRememberLastMapSearchType(): RememberLastSearchType
    fun setRememberLastMapSearchType(type: RememberLastSearchType)
    fun getRememberLastAdvancedSearch(): Boolean
    fun setRememberLastAdvancedSearch(rememberLastAdvancedSearch: Boolean)
    /**
     * Nullable, so a missing choice stays distinct from an empty list of statuses.
     */
    fun getMyListingDefaultStatuses(): List<ListingStatus>?
    fun setMyListingDefaultStatuses(statuses: List<ListingStatus>)
    fun isTeamListingsEnabled(): Boolean
    fun setTeamListingsEnabled(isEnabled: Boolean)
}
