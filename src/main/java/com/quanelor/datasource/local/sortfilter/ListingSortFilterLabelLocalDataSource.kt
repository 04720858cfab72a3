package com.quanelor.datasource.local.sortfilter

import com.quanelor.data.sortfilter.ListingSortFilterLabel

interface ListingSortFilterLabelLocalDataSource {
    /**
     * Every sort type the app offers, with its label, in picker order.
     */
    fun getAll(): List<ListingSortFilterLabel>
}
