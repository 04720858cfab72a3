package com.quanelor.datasource.local.sortfilter

import com.quanelor.data.search.SearchMode
import com.quanelor.data.sortfilter.ListingSortFilter

interface ListingSortFilterLocalDataSource {
    /**
     * The sort stored as the default of this search mode, or null when none is stored.
     */
    fun get(searchMode: SearchMode): ListingSortFilter?
}
