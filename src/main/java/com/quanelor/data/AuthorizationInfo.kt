package com.quanelor.data

/**
 * The tokens an OAuth authorization gives.
 */
data class AuthorizationInfo(
    val accessToken: String = "",
    val refreshToken: String = ""
)
