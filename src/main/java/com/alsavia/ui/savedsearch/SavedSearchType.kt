package com.alsavia.ui.savedsearch

import androidx.annotation.StringRes
import com.alsavia.R
import com.quanelor.data.search.SearchMode

/**
 * Whose saved searches a list shows, the mode their results open in, and whether they can be
 * renamed and deleted (Matrix searches can't).
 */
enum class SavedSearchType(@StringRes val title: Int, val searchMode: SearchMode, val isEditable: Boolean) {
    AGENT(R.string.save_search_agent_title, SearchMode.SAVED_SEARCH, true),
    LOCAL(R.string.menu_saved_searches, SearchMode.SAVED_SEARCH, true),
    MATRIX(R.string.save_search_matrix_title, SearchMode.MATRIX_SEARCH, false)
}
