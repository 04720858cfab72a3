package com.quanelor.data.sortfilter

/**
 * A sort offered to the user, with its label.
 */
data class ListingSortFilterLabel(
    val label: String,
    val pListingSortFilterType: ListingSortFilterType
)
