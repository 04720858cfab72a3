package com.quanelor.localdatasource.sortfilter

import com.quanelor.data.sortfilter.ListingSortFilterLabel
import com.quanelor.datasource.local.sortfilter.ListingSortFilterLabelLocalDataSource
import com.quanelor.localdatasource.sortfilter.ListingSortFilterLocalDataSourceImpl.Companion.SORT_FILTER_TYPES

/**
 * The app's sorts, labelled by the labels given in the same order (the app's resources).
 */
class ListingSortFilterLabelLocalDataSourceImpl(private val labels: List<String>) : ListingSortFilterLabelLocalDataSource {
    override fun getAll() = SORT_FILTER_TYPES.zip(labels) { type, label -> ListingSortFilterLabel(label, type) }
}
