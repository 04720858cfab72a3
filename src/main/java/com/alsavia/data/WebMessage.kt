package com.alsavia.data

import java.io.Serializable

/**
 * A message the server has for the app's users, shown once in a popup over the main menu.
 */
data class WebMessage(
    val id: String,
    val title: String,
    val message: String
) : Serializable
