package com.quanelor.data.sortfilter

import java.io.Serializable

/**
 * How a list of listings is sorted: by what, in which direction.
 */
data class ListingSortFilter(
    val sortFilterType: ListingSortFilterType,
    val direction: ListingSortFilterDirection
) : Serializable
