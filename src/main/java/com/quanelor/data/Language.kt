package com.quanelor.data

/**
 * A language of the app: its key (such as "en" or "fr") and the label shown for it.
 */
data class Language(val key: String, val label: String)
