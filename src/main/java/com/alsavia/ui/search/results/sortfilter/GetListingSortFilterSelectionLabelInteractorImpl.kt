/*
 * Builds the text for the current sort choice. It looks the type up in the label data source and
 * the direction up in the direction labels offered for that type, then puts both into one format
 * string.
 */
package com.alsavia.ui.search.results.sortfilter

import android.content.Context
import com.alsavia.R
import com.quanelor.data.sortfilter.ListingSortFilter
import com.quanelor.datasource.local.sortfilter.ListingSortFilterLabelLocalDataSource
import com.quanelor.interactor.sortfilter.GetAllListingSortFilterDirectionLabelsInteractor
import com.quanelor.interactor.sortfilter.GetListingSortFilterSelectionLabelInteractor

/**
 * "Sort by <type> (<direction>)"; a type without a label shows its key.
 */
class GetListingSortFilterSelectionLabelInteractorImpl(
    private val context: Context,
    private val listingSortFilterLabelLocalDataSource: ListingSortFilterLabelLocalDataSource,
    private val getAllListingSortFilterDirectionLabelsInteractor: GetAllListingSortFilterDirectionLabelsInteractor
) : GetListingSortFilterSelectionLabelInteractor {

    override fun execute(listingSortFilter: ListingSortFilter): String {
        // Takes the first label whose type equals the chosen one; with no match, the type's key is
        // shown instead, and the direction below falls back to its own key the same way.
        val typeLabel = listingSortFilterLabelLocalDataSource.getAll()
            .firstOrNull { it.pListingSortFilterType == listingSortFilter.sortFilterType }?.label
            ?: listingSortFilter.sortFilterType.key
        val directionLabel = getAllListingSortFilterDirectionLabelsInteractor.execute(listingSortFilter.sortFilterType)
            .firstOrNull { it.listingSortFilterDirection == listingSortFilter.direction }?.label
            ?: listingSortFilter.direction.key
        return context.getString(R.string.listings_sort_by_selection, typeLabel, directionLabel)
    }
}
