/*
 * Keeps each of the user's search and listing preferences under its own key in the shared app
 * preferences file. Scalars are stored natively as a float, a boolean or an enum name, while the
 * default status list is stored as Gson JSON. Every getter reads the file on each call and
 * supplies its own fallback when its key is absent. Every setter overwrites just its own key.
 */
package com.quanelor.localdatasource.preferences

import android.content.Context
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quanelor.data.listing.listingstatus.ListingStatus
import com.quanelor.data.search.RememberLastSearchType
import com.quanelor.datasource.local.preferences.UserPreferencesLocalDataSource
import com.quanelor.localdatasource.LocalDataSourceConstant.APP_STORE_NAME

/**
 * In the app store. Until set: no down payment, the map search asks whether to reuse the last
 * one, the advanced search starts from the last one, no default statuses, no team listings.
 */
class UserPreferencesLocalDataSourceImpl(private val context: Context) : UserPreferencesLocalDataSource {

    private val preferences get() = context.getSharedPreferences(APP_STORE_NAME, Context.MODE_PRIVATE)

    /**
     * contains is checked first because getFloat needs a fallback value; without the check, an
     * unset payment would read as 0.0 instead of null. The value is kept as a float, so 0.1 saved
     * here reads back as about 0.10000000149.
     */
    override fun getDefaultDownPayment(): Double? =
        preferences.takeIf { it.contains(DEFAULT_DOWN_PAYMENT_KEY) }?.getFloat(DEFAULT_DOWN_PAYMENT_KEY, 0f)?.toDouble()

    override fun setDefaultDownPayment(value: Double) = preferences.edit { putFloat(DEFAULT_DOWN_PAYMENT_KEY, value.toFloat()) }

    /**
     * The stored text is an enum name written by the setter below; valueOf throws for a name the
     * enum does not define.
     */
    override fun getRememberLastMapSearchType(): RememberLastSearchType =
        preferences.getString(REMEMBER_LAST_MAP_SEARCH_TYPE_KEY, null)?.let { RememberLastSearchType.valueOf(it) }
            ?: RememberLastSearchType.ASK

    override fun setRememberLastMapSearchType(type: RememberLastSearchType) =
        preferences.edit { putString(REMEMBER_LAST_MAP_SEARCH_TYPE_KEY, type.name) }

    override fun getRememberLastAdvancedSearch() = preferences.getBoolean(REMEMBER_LAST_ADVANCED_SEARCH_KEY, true)

    override fun setRememberLastAdvancedSearch(rememberLastAdvancedSearch: Boolean) =
        preferences.edit { putBoolean(REMEMBER_LAST_ADVANCED_SEARCH_KEY, rememberLastAdvancedSearch) }

    /**
     * Returns null rather than an empty list when never set, so callers can tell an unset default
     * from a saved empty one, which is stored as "[]".
     */
    override fun getMyListingDefaultStatuses(): List<ListingStatus>? =
        preferences.getString(MY_LISTING_DEFAULT_STATUSES_KEY, null)
            ?.let { Gson().fromJson(it, object : TypeToken<List<ListingStatus>>() {}.type) }

    override fun setMyListingDefaultStatuses(statuses: List<ListingStatus>) =
        preferences.edit { putString(MY_LISTING_DEFAULT_STATUSES_KEY, Gson().toJson(statuses)) }

    override fun isTeamListingsEnabled() = preferences.getBoolean(TEAM_LISTINGS_ENABLED_KEY, false)

    override fun setTeamListingsEnabled(isEnabled: Boolean) = preferences.edit { putBoolean(TEAM_LISTINGS_ENABLED_KEY, isEnabled) }

    companion object {
        private const val DEFAULT_DOWN_PAYMENT_KEY = "default_down_payment"
        private const val REMEMBER_LAST_MAP_SEARCH_TYPE_KEY = "remember_last_map_search_type"
        private const val REMEMBER_LAST_ADVANCED_SEARCH_KEY = "remember_last_advanced_search"
        private const val MY_LISTING_DEFAULT_STATUSES_KEY = "my_listing_default_statuses"
        private const val TEAM_LISTINGS_ENABLED_KEY = "team_listings_enabled"
    }
}
