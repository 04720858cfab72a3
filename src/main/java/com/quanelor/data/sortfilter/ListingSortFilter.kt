package com.quanelor.data.sortfilter

import java.io.Serializable

/**
 * The order of a listing list: what it is sorted by and in which direction.
 */
data class ListingSortFilter(
    val sortFilterType: ListingSortFilterType,
    val direction: ListingSortFilterDirection
) : Serializable
