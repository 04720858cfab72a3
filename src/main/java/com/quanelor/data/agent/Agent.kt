package com.quanelor.data.agent

import com.quanelor.data.phone.Phones
import java.io.Serializable

/**
 * An agent (a board member): its id, its board profile id, its name, office and how to reach it.
 */
data class Agent @JvmOverloads constructor(
    val id: String = "",
    val boardId: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val officeName: String = "",
    val email: String = "",
    val phone: String = "",
    val corporationName: String = "",
    val certificate: String = "",
    val pictureUrl: String = "",
    val phones: Phones = Phones(),
    val website: String = "",
    val showingRequestConfig: ShowingRequestConfig = ShowingRequestConfig()
) : Serializable {

    val boardAgentId: String
        get() = boardId

    val name: String
        get() = "$firstName $lastName".trim()
}
