package com.quanelor.data.sortfilter

/**
 * A sort direction as the sort picker offers it.
 */
data class ListingSortFilterDirectionLabel(
    val label: String,
    val listingSortFilterDirection: ListingSortFilterDirection
)
