package com.quanelor.data.sortfilter

import java.io.Serializable

/**
 * The key is what the server reads after the sort's key, e.g. "PRICE ASC".
 */
sealed class ListingSortFilterDirection(open val key: String) : Serializable {
    data class Ascending(override val key: String = "ASC") : ListingSortFilterDirection(key)
    data class Descending(override val key: String = "DESC") : ListingSortFilterDirection(key)
}
