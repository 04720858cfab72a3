package com.quanelor.data.application

/**
 * How this installation runs: the free (client) app or the agent app, and its market options.
 * askAgentCode: the client app works with an agent's access code (it offers to deactivate it or
 * to enter a new one); facebookURL: the app's Facebook page, null when it has none.
 */
data class ApplicationConfig(
    val isFree: Boolean = false,
    val isAgentCodeMandatory: Boolean = false,
    val isCanada: Boolean = false,
    val isUserCanSeePriceDrop: Boolean = true,
    val facebookURL: String? = null,
    val askAgentCode: Boolean = true
)
