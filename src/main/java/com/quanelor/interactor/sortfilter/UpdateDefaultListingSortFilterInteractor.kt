package com.quanelor.interactor.sortfilter

import com.quanelor.data.sortfilter.DefaultListingSortFilter

interface UpdateDefaultListingSortFilterInteractor {
    /**
     * Stores the default sort of the search mode the selection names.
     */
    fun execute(defaultListingSortFilter: DefaultListingSortFilter)
}
