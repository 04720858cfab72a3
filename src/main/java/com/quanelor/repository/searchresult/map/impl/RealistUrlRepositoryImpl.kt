/*
 * Fills a local cache with a URL map from remote config, and answers each getter by looking up a
 * fixed key in that cache. initialize has to run before the getters can return remote values, and
 * the getters never call the network themselves.
 */
package com.quanelor.repository.searchresult.map.impl

import com.quanelor.data.realist.RealistUrlKey
import com.quanelor.datasource.local.realist.RealistUrlLocalCache
import com.quanelor.datasource.remote.remoteconfig.RealistUrlsRemoteConfigRemoteDataSource
import com.quanelor.repository.realist.RealistUrlRepository

class RealistUrlRepositoryImpl(
    private val realistUrlsRemoteConfigRemoteDataSource: RealistUrlsRemoteConfigRemoteDataSource,
    private val realistUrlLocalCache: RealistUrlLocalCache
) : RealistUrlRepository {

    /**
     * If getUrlMap throws, update is never reached and the exception goes to the caller of
     * initialize.
     */
    override suspend fun initialize() {
        realistUrlLocalCache.update(realistUrlsRemoteConfigRemoteDataSource.getUrlMap())
    }

    /**
     * Each getter turns one RealistUrlKey entry into its key string and returns whatever the cache
     * gives for it, so the result for a missing key depends on RealistUrlLocalCache.
     */
    override fun getBaseUrl(): String = realistUrlLocalCache.getUrl(RealistUrlKey.BASE_URL.key)
    override fun getAuthenticatorUrl(): String = realistUrlLocalCache.getUrl(RealistUrlKey.AUTHENTICATOR_URL.key)
    override fun getAuthenticatorNamespace(): String = realistUrlLocalCache.getUrl(RealistUrlKey.AUTHENTICATOR_NAMESPACE.key)
    override fun getLocatorUrl(): String = realistUrlLocalCache.getUrl(RealistUrlKey.LOCATOR_URL.key)
    override fun getLocatorNamespace(): String = realistUrlLocalCache.getUrl(RealistUrlKey.LOCATOR_NAMESPACE.key)
    override fun getLocatorNamespaceAuth(): String = realistUrlLocalCache.getUrl(RealistUrlKey.LOCATOR_NAMESPACE_AUTH.key)
    override fun getTileUrl(): String = realistUrlLocalCache.getUrl(RealistUrlKey.TILE_URL.key)

}
