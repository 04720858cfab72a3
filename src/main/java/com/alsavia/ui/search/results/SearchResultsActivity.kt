package com.alsavia.ui.search.results

import androidx.appcompat.app.AppCompatActivity

/**
 * The search results screen (the search area's); here only the extras its openers put.
 */
class SearchResultsActivity : AppCompatActivity() {

    enum class IntentKey(val key: String) {
        VIEWMODE("viewMode"),
        INITIAL_SEARCH_CRITERIA("initialSearchCriteria")
    }
}
