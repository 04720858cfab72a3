package com.quanelor.data.agent

import java.io.Serializable

/**
 * An agent (a board member): its id, its board profile id, its name, office and how to reach it.
 */
data class Agent(
    val id: String = "",
    val boardId: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val officeName: String = "",
    val email: String = "",
    val phone: String = ""
) : Serializable {

    val name: String
        get() = "$firstName $lastName".trim()
}
