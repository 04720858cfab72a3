package com.quanelor.datasource.local.sortfilter

import com.quanelor.data.search.SearchMode
import com.quanelor.data.sortfilter.ListingSortFilter

/**
 * The sort the user chose for each search mode.
 */
interface ListingSortFilterLocalDataSource {
    /**
     * Null when the user chose none for this mode.
     */
    fun get(searchMode: SearchMode): ListingSortFilter?
    fun update(searchMode: SearchMode, listingSortFilter: ListingSortFilter)
}
