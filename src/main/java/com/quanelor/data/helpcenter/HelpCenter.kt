/*
 * Pairs a help-center label with its URL, both defaulting to empty.
 */
package com.quanelor.data.helpcenter

data class HelpCenter(
    val label: String = "",
    val url: String = "",
)
