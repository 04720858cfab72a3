/*
 * Wraps a URL string, serializable with kotlinx.serialization, and offers blank and absolute
 * checks.
 */
package com.quanelor.data.common

import kotlinx.serialization.Serializable

@Serializable
data class Url(
    val value: String = "",
) {
    val isBlank: Boolean get() = value.isBlank()
    val isNotBlank: Boolean get() = !value.isBlank()

    fun isAbsoluteUrl(): Boolean {
        // Only a case-insensitive http or https prefix counts, so relative paths return false.
        return value.startsWith("http://", ignoreCase = true) || value.startsWith("https://", ignoreCase = true)
    }
}
