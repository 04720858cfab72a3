package com.quanelor.data

/**
 * One page of the app's view tour: its title and text.
 */
data class ViewTourConfig(
    val title: String = "",
    val content: String = ""
)
