package com.alsavia.ui.search

import androidx.appcompat.app.AppCompatActivity

/**
 * The advanced search screen (the search area's); here only the extra its openers put.
 */
class SearchActivity : AppCompatActivity() {

    enum class IntentKey(val key: String) {
        VIEWMODE("viewMode")
    }
}
