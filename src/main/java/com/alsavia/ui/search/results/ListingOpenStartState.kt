package com.alsavia.ui.search.results

/**
 * How the listing sheet first shows a listing it opens.
 */
enum class ListingOpenStartState {
    EXPANDED,
    COLLAPSED
}
