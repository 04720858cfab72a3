/*
 * Keeps each search mode's default sort as one "type direction" string, keyed by the mode's enum
 * name. get splits that string on the space and maps each part back to a type and a direction.
 * update writes the two keys joined by a single space.
 */
package com.quanelor.localdatasource.sortfilter

import android.content.Context
import androidx.core.content.edit
import com.quanelor.data.search.SearchMode
import com.quanelor.data.sortfilter.ListingSortFilter
import com.quanelor.data.sortfilter.ListingSortFilterDirection
import com.quanelor.data.sortfilter.ListingSortFilterType
import com.quanelor.datasource.local.sortfilter.ListingSortFilterLocalDataSource
import com.quanelor.localdatasource.LocalDataSourceConstant.DEFAULT_LISTING_SORT_FILTERS

/**
 * One entry per search mode in its own store: the sort's key and the direction's key, as the
 * server reads them ("PRICE ASC").
 */
class ListingSortFilterLocalDataSourceImpl(private val context: Context) : ListingSortFilterLocalDataSource {

    /**
     * A type part that matches no listed key becomes ListingSortFilterType.Other carrying that
     * text, so an unknown sort comes back with its key. A direction part other than Descending's
     * key, including an unknown one, reads as Ascending.
     */
    override fun get(searchMode: SearchMode): ListingSortFilter? =
        preferences().getString(searchMode.name, null)?.split(" ")?.let { (type, direction) ->
            ListingSortFilter(
                SORT_FILTER_TYPES.firstOrNull { it.key == type } ?: ListingSortFilterType.Other(type),
                if (direction == ListingSortFilterDirection.Descending().key) ListingSortFilterDirection.Descending() else ListingSortFilterDirection.Ascending()
            )
        }

    override fun update(searchMode: SearchMode, listingSortFilter: ListingSortFilter) {
        preferences().edit { putString(searchMode.name, listingSortFilter.sortFilterType.key + " " + listingSortFilter.direction.key) }
    }

    private fun preferences() = context.getSharedPreferences(DEFAULT_LISTING_SORT_FILTERS, Context.MODE_PRIVATE)

    companion object {
        // This list is public so that the label data source can zip its labels against the same
        // order. Reordering the list changes which label each sort shows.
        val SORT_FILTER_TYPES = listOf(
            ListingSortFilterType.Price(), ListingSortFilterType.Address(), ListingSortFilterType.LivingArea(),
            ListingSortFilterType.StatusChangeDate(), ListingSortFilterType.ListingDate(), ListingSortFilterType.Distance(),
            ListingSortFilterType.FavoriteDate()
        )
    }
}
