package com.quanelor.data.application

/**
 * How this installation runs: the free (client) app or the agent app, and its market options.
 */
data class ApplicationConfig(
    val isFree: Boolean = false,
    val isAgentCodeMandatory: Boolean = false,
    val isCanada: Boolean = false,
    val isUserCanSeePriceDrop: Boolean = true,
    val facebookURL: String = ""
)
