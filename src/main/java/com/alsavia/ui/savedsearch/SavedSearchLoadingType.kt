/*
 * What a saved-search list is busy with: loading, deleting, or nothing.
 */
package com.alsavia.ui.savedsearch

enum class SavedSearchLoadingType {
    LOADING,
    DELETE,
    NONE
}
