/*
 * Pairs each of seven sort types with its string resource and returns them as labels, in the order
 * written here.
 */
package com.alsavia.ui.search.results.sortfilter

import android.content.Context
import com.alsavia.R
import com.quanelor.data.sortfilter.ListingSortFilterLabel
import com.quanelor.data.sortfilter.ListingSortFilterType
import com.quanelor.datasource.local.sortfilter.ListingSortFilterLabelLocalDataSource

/**
 * The sort types the app offers, labelled with its strings.
 */
class ListingSortFilterLabelLocalDataSourceImpl(private val context: Context) : ListingSortFilterLabelLocalDataSource {

    /**
     * Built anew on each call: every getAll creates new type objects and reads the strings again,
     * so a lookup that matches by type compares against fresh instances.
     */
    override fun getAll(): List<ListingSortFilterLabel> = listOf(
        ListingSortFilterType.Price() to R.string.listings_sort_by_price_label,
        ListingSortFilterType.Address() to R.string.listings_sort_by_address_label,
        ListingSortFilterType.LivingArea() to R.string.listings_sort_by_living_area_label,
        ListingSortFilterType.StatusChangeDate() to R.string.listings_sort_by_status_change_date_label,
        ListingSortFilterType.ListingDate() to R.string.listings_sort_by_listing_date_label,
        ListingSortFilterType.Distance() to R.string.listings_sort_by_distance_label,
        ListingSortFilterType.FavoriteDate() to R.string.listings_sort_by_favorite_date_label
    ).map { ListingSortFilterLabel(context.getString(it.second), it.first) }
}
