/*
 * Splits the chosen default into its search mode and its sort, then passes both to the local sort
 * store. That store keys entries by search mode, so a later save for the same mode replaces the
 * earlier one.
 */
package com.quanelor.interactor.sortfilter.impl

import com.quanelor.data.sortfilter.DefaultListingSortFilter
import com.quanelor.datasource.local.sortfilter.ListingSortFilterLocalDataSource
import com.quanelor.interactor.sortfilter.UpdateDefaultListingSortFilterInteractor

class UpdateDefaultListingSortFilterInteractorImpl(
    private val listingSortFilterLocalDataSource: ListingSortFilterLocalDataSource
) : UpdateDefaultListingSortFilterInteractor {
    override fun execute(defaultListingSortFilter: DefaultListingSortFilter) =
        listingSortFilterLocalDataSource.update(defaultListingSortFilter.searchMode, defaultListingSortFilter.listingSortFilter)
}
