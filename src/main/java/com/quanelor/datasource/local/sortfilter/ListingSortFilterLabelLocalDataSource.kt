package com.quanelor.datasource.local.sortfilter

import com.quanelor.data.sortfilter.ListingSortFilterLabel

/**
 * The sorts the app offers, with their labels.
 */
interface ListingSortFilterLabelLocalDataSource {
    fun getAll(): List<ListingSortFilterLabel>
}
