/*
 * Enumerates URL and namespace settings, each exposing its string key through the key property.
 */
package com.quanelor.data.realist

enum class RealistUrlKey(val key: String) {

    BASE_URL("apiBaseUrl"),
    AUTHENTICATOR_URL("authenticatorUrl"),
    AUTHENTICATOR_NAMESPACE("authenticatorNamespace0"),

    LOCATOR_URL("locatorUrl"),
    LOCATOR_NAMESPACE("locatorNamespace0"),
    LOCATOR_NAMESPACE_AUTH("locatorNamespaceAuth"),


    TILE_URL("tileUrl")
}
