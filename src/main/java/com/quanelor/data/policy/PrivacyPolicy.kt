package com.quanelor.data.policy

/**
 * The privacy policy link; both fields default to empty strings.
 */
data class PrivacyPolicy(
    val label: String = "",
    val url: String = "",
)
