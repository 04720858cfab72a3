package com.alsavia.ui.savedsearch

import androidx.appcompat.app.AppCompatActivity

/**
 * The saved searches screen (the saved-search area's).
 */
class SavedSearchActivity : AppCompatActivity()
