package com.quanelor.interactor.sortfilter

import com.quanelor.data.sortfilter.DefaultListingSortFilter

interface GetDefaultListingSortFiltersInteractor {
    /**
     * Returns the default sort of each search mode shown in the preferences.
     */
    fun execute(): List<DefaultListingSortFilter>
}
