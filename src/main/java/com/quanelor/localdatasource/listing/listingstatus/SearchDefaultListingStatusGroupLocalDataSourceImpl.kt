/*
 * Keeps the default search status groups in a private SharedPreferences file as a set of group
 * keys. update writes the keys, clean removes them, and getAll turns the stored keys back into
 * full groups through the other local data source. Only keys are saved, so group details always
 * come from that source when read.
 */
package com.quanelor.localdatasource.listing.listingstatus

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit

import com.quanelor.data.listing.listingstatus.ListingStatusGroup
import com.quanelor.datasource.local.listing.listingstatus.ListingStatusGroupLocalDataSource
import com.quanelor.datasource.local.listing.listingstatus.SearchDefaultListingStatusGroupLocalDataSource

class SearchDefaultListingStatusGroupLocalDataSourceImpl(
    private val context: Context,
    private val listingStatusGroupLocalDataSource: ListingStatusGroupLocalDataSource
) : SearchDefaultListingStatusGroupLocalDataSource {
    /**
     * With no stored set, the result is an empty list; otherwise the stored keys are resolved into
     * groups by the other data source.
     */
    override fun getAll(): List<ListingStatusGroup> = sharedPreferences.getStringSet(DEFAULT_SEARCH_LISTING_STATUS_GROUPS_KEY, null)
        ?.toList()
        ?.let { listingStatusGroupLocalDataSource.getFromGroupKeys(it) }
        ?: emptyList()

    /**
     * Saving as a set removes duplicate keys and does not keep the list order, so getAll can
     * return the groups in a different order.
     */
    override fun update(listingStatusGroups: List<ListingStatusGroup>) {
        sharedPreferences.edit {
            putStringSet(
                DEFAULT_SEARCH_LISTING_STATUS_GROUPS_KEY,
                listingStatusGroups.map { it.key }.toSet()
            )
        }
    }

    /**
     * After this, getAll returns empty, and the interactor then falls back to the first known
     * group.
     */
    override fun clean() {
        sharedPreferences.edit {
            remove(DEFAULT_SEARCH_LISTING_STATUS_GROUPS_KEY)
        }
    }

    /**
     * The preferences are looked up again on each access rather than held in a field.
     */
    private val sharedPreferences: SharedPreferences
        get() = context.getSharedPreferences("appStateZ", Context.MODE_PRIVATE)

    companion object {
        private const val DEFAULT_SEARCH_LISTING_STATUS_GROUPS_KEY = "default_search_listing_status_groups"
    }
}
