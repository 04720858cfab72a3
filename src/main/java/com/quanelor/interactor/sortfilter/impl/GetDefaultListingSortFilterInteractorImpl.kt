/*
 * Picks the sort filter a search mode starts with. A filter saved in the local source wins;
 * otherwise a per-mode default applies. For several listing modes on a free config, the default
 * comes from the labels that GetAllListingSortFilterLabelsInteractor offers for that mode. It
 * prefers status-change date, then listing date, then the first label.
 */
package com.quanelor.interactor.sortfilter.impl

import com.quanelor.data.search.SearchMode
import com.quanelor.data.sortfilter.ListingSortFilter
import com.quanelor.data.sortfilter.ListingSortFilterDirection
import com.quanelor.data.sortfilter.ListingSortFilterLabel
import com.quanelor.data.sortfilter.ListingSortFilterType
import com.quanelor.datasource.local.sortfilter.ListingSortFilterLocalDataSource
import com.quanelor.interactor.applicationconfig.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.sortfilter.GetAllListingSortFilterLabelsInteractor
import com.quanelor.interactor.sortfilter.GetDefaultListingSortFilterInteractor

class GetDefaultListingSortFilterInteractorImpl(
    private val listingSortFilterLocalDataSource: ListingSortFilterLocalDataSource,
    private val getAllListingSortFilterLabelsInteractor: GetAllListingSortFilterLabelsInteractor,
    private val getCurrentApplicationConfigInteractor: GetCurrentApplicationConfigInteractor
): GetDefaultListingSortFilterInteractor {
    override fun execute(searchMode: SearchMode): ListingSortFilter {
        // A null from the local source means nothing is saved for this mode, which triggers the
        // fallback.
        return listingSortFilterLocalDataSource.get(searchMode) ?: getDefaultSortFilterWhenNotSet(searchMode)
    }

    private fun getDefaultSortFilterWhenNotSet(searchMode: SearchMode): ListingSortFilter {
        return when (searchMode) {
            SearchMode.MATRIX_SEARCH,
            SearchMode.SAVED_SEARCH,
            SearchMode.HOT_SHEET,
            SearchMode.AGENT_LISTINGS,
            SearchMode.MY_LISTINGS -> {
                // Free configs get a date sort chosen from the available labels. Other configs
                // always get status-change date, descending.
                if (getCurrentApplicationConfigInteractor.execute().isFree) {
                    getConsumerSortFilterByDate(searchMode)
                } else {
                    ListingSortFilter(ListingSortFilterType.StatusChangeDate(), ListingSortFilterDirection.Descending())
                }
            }
            SearchMode.FAVORITES,
            SearchMode.LINKED_LISTINGS -> {
                ListingSortFilter(ListingSortFilterType.FavoriteDate(), ListingSortFilterDirection.Descending())
            }
            SearchMode.INSTAVIEW -> {
                ListingSortFilter(ListingSortFilterType.Distance(), ListingSortFilterDirection.Ascending())
            }
            else -> {
                // Every mode not listed above, such as MAP or ADVANCED, sorts by price, ascending.
                ListingSortFilter(ListingSortFilterType.Price(), ListingSortFilterDirection.Ascending())
            }
        }
    }

    private fun getConsumerSortFilterByDate(searchMode: SearchMode): ListingSortFilter {
        // None of these modes is FAVORITES or LINKED_LISTINGS, so the FavoriteDate label is
        // already removed from this list.
        val allSortFilters = getAllListingSortFilterLabelsInteractor.execute(searchMode)
        // Example: labels [Price, ListingDate] yield ListingDate, descending. Labels [Price,
        // Distance] yield Price, ascending. An empty list makes allSortFilters[0] throw
        // IndexOutOfBoundsException.
        return getConsumerSortFilterByStatusChangeDate(allSortFilters)?.let { statusChangeDateSortFilter ->
            ListingSortFilter(statusChangeDateSortFilter, ListingSortFilterDirection.Descending())
        } ?: getConsumerSortFilterByListingDate(allSortFilters)?.let { listingDateSortFilter ->
            ListingSortFilter(listingDateSortFilter, ListingSortFilterDirection.Descending())
        } ?: ListingSortFilter(allSortFilters[0].pListingSortFilterType, ListingSortFilterDirection.Ascending())
    }

    private fun getConsumerSortFilterByStatusChangeDate(sortFilters: List<ListingSortFilterLabel>): ListingSortFilterType? {
        return sortFilters.map { it.pListingSortFilterType }.let {
            // The match relies on equals between each label's type and a newly built
            // StatusChangeDate instance.
            it.firstOrNull { sortFilterType -> sortFilterType == ListingSortFilterType.StatusChangeDate() }
        }
    }

    private fun getConsumerSortFilterByListingDate(sortFilters: List<ListingSortFilterLabel>): ListingSortFilterType? {
        return sortFilters.map { it.pListingSortFilterType }.let {
            // The match likewise relies on equals against a new ListingDate instance.
            it.firstOrNull { sortFilterType -> sortFilterType == ListingSortFilterType.ListingDate() }
        }
    }
}
