/*
 * Picks the default listing sort for a search mode, with a fixed rule for each mode group.
 * Instaview gets a fixed distance sort. The user's own, favorite, agent, hot sheet and
 * saved-search lists are sorted newest first, and which date field is used depends on the current
 * application config. Every other mode takes its sort type from the first locally stored sort
 * label, or falls back to price when none are stored. Nothing is cached, so each call reads the
 * config or the labels again.
 */
package com.quanelor.interactor.sortfilter.impl

import com.quanelor.data.search.SearchMode
import com.quanelor.data.sortfilter.ListingSortFilter
import com.quanelor.data.sortfilter.ListingSortFilterDirection
import com.quanelor.data.sortfilter.ListingSortFilterType
import com.quanelor.datasource.local.sortfilter.ListingSortFilterLabelLocalDataSource
import com.quanelor.interactor.applicationconfig.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.sortfilter.GetListingDefaultSortFilterInteractor

class GetListingDefaultSortFilterInteractorImpl(
    private val listingSortFilterLabelLocalDataSource: ListingSortFilterLabelLocalDataSource,
    private val getCurrentApplicationConfigInteractor: GetCurrentApplicationConfigInteractor
) : GetListingDefaultSortFilterInteractor {
    override fun execute(searchMode: SearchMode): ListingSortFilter =
        when (searchMode) {
            // Instaview sorts nearest first and never looks at the config or the stored labels.
            SearchMode.INSTAVIEW -> ListingSortFilter(
                pListingSortFilterType = ListingSortFilterType.Distance(),
                pListingSortFilterDirection = ListingSortFilterDirection.Ascending()
            )
            SearchMode.MY_LISTINGS,
            SearchMode.FAVORITES,
            SearchMode.AGENT_LISTINGS,
            SearchMode.HOT_SHEET,
            SearchMode.SAVED_SEARCH -> {
                // The config is read on every call, so a change to isFree shows up on the next
                // execute.
                val applicationConfig = getCurrentApplicationConfigInteractor.execute()
                // Free configs sort by listing date and the rest by status change date; both sort
                // descending, so the newest entries come first.
                if (applicationConfig.isFree) {
                    ListingSortFilter(
                        pListingSortFilterType = ListingSortFilterType.ListingDate(),
                        pListingSortFilterDirection = ListingSortFilterDirection.Descending()
                    )
                } else {
                    ListingSortFilter(
                        pListingSortFilterType = ListingSortFilterType.StatusChangeDate(),
                        pListingSortFilterDirection = ListingSortFilterDirection.Descending()
                    )
                }
            }
            else ->
                listingSortFilterLabelLocalDataSource.getAll().let {
                    // Any mode not named above ends up here; with no stored labels, it sorts by
                    // price from low to high.
                    if (it.isEmpty()) {
                        ListingSortFilter(
                            pListingSortFilterType = ListingSortFilterType.Price(),
                            pListingSortFilterDirection = ListingSortFilterDirection.Ascending()
                        )
                    } else {
                        // Only the type of the first label is taken; the direction is always set
                        // to Ascending here, whatever that label holds.
                        ListingSortFilter(
                            pListingSortFilterType = it[0].pListingSortFilterType,
                            pListingSortFilterDirection = ListingSortFilterDirection.Ascending()
                        )
                    }
                }
        }
}
