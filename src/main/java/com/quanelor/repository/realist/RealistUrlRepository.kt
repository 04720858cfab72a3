/*
 * Contract for loading Realist endpoint URLs and namespaces through the suspending initialize,
 * then reading each value through plain synchronous getters.
 */
package com.quanelor.repository.realist

interface RealistUrlRepository {
    suspend fun initialize()
    fun getBaseUrl(): String
    fun getAuthenticatorUrl(): String
    fun getAuthenticatorNamespace(): String
    fun getLocatorUrl(): String
    fun getLocatorNamespace(): String
    fun getLocatorNamespaceAuth(): String
    fun getTileUrl(): String
}
