package com.quanelor.remotedatasource.realist

import com.quanelor.repository.realist.RealistUrlRepository

/**
 * The Realist endpoints as the remote data sources read them, taken from the URL repository on
 * each read.
 */
class RealistUrlFactory(private val realistUrlRepository: RealistUrlRepository) {
    val baseUrl: String get() = realistUrlRepository.getBaseUrl()
    val authenticatorUrl: String get() = realistUrlRepository.getAuthenticatorUrl()
    val authenticatorNamespace: String get() = realistUrlRepository.getAuthenticatorNamespace()
    val locatorUrl: String get() = realistUrlRepository.getLocatorUrl()
    val locatorNamespace: String get() = realistUrlRepository.getLocatorNamespace()
    val locatorNamespaceAuth: String get() = realistUrlRepository.getLocatorNamespaceAuth()
}
