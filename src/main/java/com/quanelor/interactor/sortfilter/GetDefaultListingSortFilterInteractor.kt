package com.quanelor.interactor.sortfilter

import com.quanelor.data.search.SearchMode
import com.quanelor.data.sortfilter.ListingSortFilter

interface GetDefaultListingSortFilterInteractor {
    /**
     * The sort a list of this search mode starts with.
     */
    fun execute(searchMode: SearchMode): ListingSortFilter
}
