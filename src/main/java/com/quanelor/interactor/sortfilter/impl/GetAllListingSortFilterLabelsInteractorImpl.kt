/*
 * Returns the locally stored sort labels, dropping the FavoriteDate label for every search mode
 * except linked listings and favorites.
 */
package com.quanelor.interactor.sortfilter.impl

import com.quanelor.data.search.SearchMode
import com.quanelor.data.sortfilter.ListingSortFilterLabel
import com.quanelor.data.sortfilter.ListingSortFilterType
import com.quanelor.datasource.local.sortfilter.ListingSortFilterLabelLocalDataSource
import com.quanelor.interactor.sortfilter.GetAllListingSortFilterLabelsInteractor

class GetAllListingSortFilterLabelsInteractorImpl(
    private val listingSortFilterLabelLocalDataSource: ListingSortFilterLabelLocalDataSource
): GetAllListingSortFilterLabelsInteractor {
    override fun execute(searchMode: SearchMode): List<ListingSortFilterLabel> {
        val listingSortFilterLabels = listingSortFilterLabelLocalDataSource.getAll()
        // Outside LINKED_LISTINGS and FAVORITES, only the first FavoriteDate label is removed. If
        // no such label exists, the original list is returned unchanged.
        return if (!listOf(SearchMode.LINKED_LISTINGS, SearchMode.FAVORITES).contains(searchMode)) {
            listingSortFilterLabels.firstOrNull { it.pListingSortFilterType is ListingSortFilterType.FavoriteDate }?.let { listingSortFilterLabel ->
                listingSortFilterLabels.toMutableList().let {
                    it.remove(listingSortFilterLabel)
                    it
                }
            } ?: listingSortFilterLabels
        } else listingSortFilterLabels
    }
}
