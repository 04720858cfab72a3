package com.alsavia.ui.mls_search

import androidx.appcompat.app.AppCompatActivity

/**
 * The search by MLS number screen (the saved-search area's).
 */
class MLSSearch : AppCompatActivity()
