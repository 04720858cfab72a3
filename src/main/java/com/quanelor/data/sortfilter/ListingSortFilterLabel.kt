package com.quanelor.data.sortfilter

/**
 * A sort type as the sort picker offers it.
 */
data class ListingSortFilterLabel(
    val label: String,
    val pListingSortFilterType: ListingSortFilterType
)
