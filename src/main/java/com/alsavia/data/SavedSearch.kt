package com.alsavia.data

/**
 * A search kept to be run again: its id ("" until saved), its name and its criteria.
 */
data class SavedSearch(
    val id: String = "",
    val description: String = "",
    val criteria: Map<String, Any> = emptyMap()
)
