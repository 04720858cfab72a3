package com.quanelor.interactor.sortfilter

import com.quanelor.data.search.SearchMode
import com.quanelor.data.sortfilter.ListingSortFilter

interface GetDefaultListingSortFilterInteractor {
    /**
     * Returns the sort a list of the given search mode starts with.
     */
    fun execute(searchMode: SearchMode): ListingSortFilter
}
