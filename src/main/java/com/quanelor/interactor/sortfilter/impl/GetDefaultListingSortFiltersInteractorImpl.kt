/*
 * Builds the list of default sort filters per search mode, pairing each mode with the result of
 * GetDefaultListingSortFilterInteractor. Modes appear in a fixed order. MY_LISTINGS and
 * LINKED_LISTINGS are added only on non-free configs, and HOT_SHEET only when the user is allowed
 * the HOTSHEET feature.
 */
package com.quanelor.interactor.sortfilter.impl

import com.quanelor.data.search.SearchMode
import com.quanelor.data.sortfilter.DefaultListingSortFilter
import com.quanelor.data.user.UserFeaturePermissionType
import com.quanelor.interactor.applicationconfig.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.sortfilter.GetDefaultListingSortFilterInteractor
import com.quanelor.interactor.sortfilter.GetDefaultListingSortFiltersInteractor
import com.quanelor.interactor.user.featurepermission.IsUserFeatureAllowedInteractor

class GetDefaultListingSortFiltersInteractorImpl(
    private val getDefaultListingSortFilterInteractor: GetDefaultListingSortFilterInteractor,
    private val isUserFeatureAllowedInteractor: IsUserFeatureAllowedInteractor,
    private val getCurrentApplicationConfigInteractor: GetCurrentApplicationConfigInteractor
) : GetDefaultListingSortFiltersInteractor {
    override fun execute(): List<DefaultListingSortFilter> {
        // The config is read once, so both paid-only checks see the same value.
        val isNotFree = getCurrentApplicationConfigInteractor.execute().isFree.not()
        val defaultSortFilters = mutableListOf<DefaultListingSortFilter>().apply {
            add(getSortFilter(SearchMode.MAP))
            add(getSortFilter(SearchMode.ADVANCED))
            // Example: a free config without HOTSHEET yields four entries, in order MAP, ADVANCED,
            // FAVORITES, SAVED_SEARCH. A paid config with HOTSHEET yields all seven.
            if (isNotFree) add(getSortFilter(SearchMode.MY_LISTINGS))
            add(getSortFilter(SearchMode.FAVORITES))
            if (isNotFree) add(getSortFilter(SearchMode.LINKED_LISTINGS))
            add(getSortFilter(SearchMode.SAVED_SEARCH))
            if (isUserFeatureAllowedInteractor.execute(UserFeaturePermissionType.HOTSHEET)) add(getSortFilter(SearchMode.HOT_SHEET))
        }.toList()
        return defaultSortFilters
    }

    /**
     * Each call may read the local source and the config again, so entries reflect the current
     * saved filters.
     */
    private fun getSortFilter(searchMode: SearchMode): DefaultListingSortFilter {
        return DefaultListingSortFilter(
            searchMode,
            getDefaultListingSortFilterInteractor.execute(searchMode)
        )
    }
}
