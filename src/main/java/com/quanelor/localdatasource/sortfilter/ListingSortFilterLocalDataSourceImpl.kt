package com.quanelor.localdatasource.sortfilter

import android.content.Context
import com.quanelor.data.search.SearchMode
import com.quanelor.data.sortfilter.ListingSortFilter
import com.quanelor.data.sortfilter.ListingSortFilterDirection
import com.quanelor.data.sortfilter.ListingSortFilterType
import com.quanelor.datasource.local.sortfilter.ListingSortFilterLocalDataSource
import com.quanelor.localdatasource.LocalDataSourceConstant

/**
 * Reads the default sort of each search mode from the app store, where it is kept as
 * "<type key> <direction key>" under the default sort filters key followed by the mode's name.
 */
class ListingSortFilterLocalDataSourceImpl(private val context: Context) : ListingSortFilterLocalDataSource {

    private val types = listOf(
        ListingSortFilterType.Price(), ListingSortFilterType.Address(), ListingSortFilterType.LivingArea(),
        ListingSortFilterType.StatusChangeDate(), ListingSortFilterType.ListingDate(),
        ListingSortFilterType.Distance(), ListingSortFilterType.FavoriteDate()
    )

    override fun get(searchMode: SearchMode): ListingSortFilter? {
        val value = context.getSharedPreferences(LocalDataSourceConstant.APP_STORE_NAME, Context.MODE_PRIVATE)
            .getString(LocalDataSourceConstant.DEFAULT_LISTING_SORT_FILTERS + "_" + searchMode.name, null)
            ?.split(" ") ?: return null
        val type = types.firstOrNull { it.key == value[0] } ?: ListingSortFilterType.Other(value[0])
        val direction = if (value.getOrNull(1) == ListingSortFilterDirection.Descending().key) ListingSortFilterDirection.Descending()
        else ListingSortFilterDirection.Ascending()
        return ListingSortFilter(type, direction)
    }
}
