/*
 * Maps a web module config into a WebConfig: url, headers and inApp come from the nested "d" map,
 * and title, state and analytics key from BaseConfigMapper.
 */
package com.quanelor.remotedatasource.listing.module

import com.quanelor.data.listing.module.ListingModuleConfig
import com.quanelor.remotedatasource.common.RemoteServiceUtil

class WebConfigRemoteEntityMapper : BaseConfigMapper() {

    fun toWebViewConfig(config: Map<String, *>): ListingModuleConfig.WebConfig {
        val data = RemoteServiceUtil.getKeyValueAsMap("d", config).orEmpty()
        // Header values are converted to strings, so a numeric 1 becomes "1". A missing headers
        // map gives an empty map.
        val headers = RemoteServiceUtil.getKeyValueAsMap("headers", data)?.mapValues { it.value.toString() } ?: emptyMap()
        // inApp is read with true as its default argument, and url falls back to empty.
        return ListingModuleConfig.WebConfig(
            title = getTitle(config),
            state = getModuleState(config),
            analyticsKey = getAnalyticsKey(config),
            url = RemoteServiceUtil.getKeyValueAsString("url", data).orEmpty(),
            headers = headers,
            inApp = RemoteServiceUtil.getKeyValueAsBoolean("inApp", data, true)
        )
    }
}
