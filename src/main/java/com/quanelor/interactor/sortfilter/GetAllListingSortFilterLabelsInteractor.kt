/*
 * Declares a lookup of the sort labels offered for a given search mode.
 */
package com.quanelor.interactor.sortfilter

import com.quanelor.data.search.SearchMode
import com.quanelor.data.sortfilter.ListingSortFilterLabel

interface GetAllListingSortFilterLabelsInteractor {
    fun execute(searchMode: SearchMode): List<ListingSortFilterLabel>
}
