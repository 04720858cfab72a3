/*
 * Returns the same two labelled directions, ascending first, for whatever sort type it is given;
 * the type is never read.
 */
package com.alsavia.ui.search.results.sortfilter

import android.content.Context
import com.alsavia.R
import com.quanelor.data.sortfilter.ListingSortFilterDirection
import com.quanelor.data.sortfilter.ListingSortFilterDirectionLabel
import com.quanelor.data.sortfilter.ListingSortFilterType
import com.quanelor.interactor.sortfilter.GetAllListingSortFilterDirectionLabelsInteractor

/**
 * Every sort type is offered ascending, then descending.
 */
class GetAllListingSortFilterDirectionLabelsInteractorImpl(private val context: Context) : GetAllListingSortFilterDirectionLabelsInteractor {

    /**
     * The strings are read from the context on each call, so they follow the resources in effect
     * at that moment.
     */
    override fun execute(listingSortFilterType: ListingSortFilterType): List<ListingSortFilterDirectionLabel> = listOf(
        ListingSortFilterDirectionLabel(context.getString(R.string.listings_sort_direction_ascending), ListingSortFilterDirection.Ascending()),
        ListingSortFilterDirectionLabel(context.getString(R.string.listings_sort_direction_descending), ListingSortFilterDirection.Descending())
    )
}
