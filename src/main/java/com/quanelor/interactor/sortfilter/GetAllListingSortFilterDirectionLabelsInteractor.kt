package com.quanelor.interactor.sortfilter

import com.quanelor.data.sortfilter.ListingSortFilterDirectionLabel
import com.quanelor.data.sortfilter.ListingSortFilterType

interface GetAllListingSortFilterDirectionLabelsInteractor {
    /**
     * Returns the directions offered for the given sort type, in picker order.
     */
    fun execute(listingSortFilterType: ListingSortFilterType): List<ListingSortFilterDirectionLabel>
}
