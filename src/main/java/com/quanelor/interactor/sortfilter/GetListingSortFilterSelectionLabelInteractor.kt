package com.quanelor.interactor.sortfilter

import com.quanelor.data.sortfilter.ListingSortFilter

interface GetListingSortFilterSelectionLabelInteractor {
    /**
     * Returns the text the sort bar shows for the given sort.
     */
    fun execute(listingSortFilter: ListingSortFilter): String
}
