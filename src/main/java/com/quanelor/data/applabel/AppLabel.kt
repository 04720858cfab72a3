package com.quanelor.data.applabel

/**
 * A text the server gives for one label key; empty when it gives none.
 */
data class AppLabel(val label: String = "")
