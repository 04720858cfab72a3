package com.quanelor.data.search

/**
 * How a search screen reuses the last search when it opens.
 */
enum class RememberLastSearchType {
    NEVER,
    ALWAYS,
    ASK
}
