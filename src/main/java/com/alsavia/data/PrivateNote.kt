package com.alsavia.data

/**
 * A note the agent keeps about one of its contacts, seen only by the agent.
 */
data class PrivateNote(
    val id: String = "",
    val description: String = ""
)
