package com.quanelor.data.sortfilter

import java.io.Serializable

/**
 * A sort direction; its key is what the server reads after the sort type's key.
 */
sealed class ListingSortFilterDirection(
    open val key: String
) : Serializable {
    data class Ascending(
        override val key: String = "ASC"
    ) : ListingSortFilterDirection(key)

    data class Descending(
        override val key: String = "DESC"
    ) : ListingSortFilterDirection(key)
}
