package com.quanelor.utility

/**
 * Turns a URL the server gives, which may be a path on the server, into a full URL.
 */
class AbsoluteUrlMapper(private val serverUrl: () -> String) {

    /**
     * An empty text gives null, a full URL is kept, and a path is put after the server's base URL.
     */
    fun toDataUrl(urlString: String): String? = when {
        urlString.isEmpty() -> null
        urlString.contains("://") -> urlString
        else -> serverUrl().trimEnd('/') + "/" + urlString.trimStart('/')
    }
}
