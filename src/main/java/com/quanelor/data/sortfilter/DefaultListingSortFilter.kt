package com.quanelor.data.sortfilter

import com.quanelor.data.search.SearchMode

/**
 * The default sort of one search mode.
 */
data class DefaultListingSortFilter(
    val searchMode: SearchMode,
    val listingSortFilter: ListingSortFilter
)
