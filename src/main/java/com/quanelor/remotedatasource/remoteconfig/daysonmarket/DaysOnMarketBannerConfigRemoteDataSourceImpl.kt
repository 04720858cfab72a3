/*
 * Builds the days-on-market banner config from a JSON string in Firebase Remote Config.
 */
package com.quanelor.remotedatasource.remoteconfig.daysonmarket

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.gson.Gson
import com.quanelor.data.listing.banner.DaysOnMarketBannerConfig
import com.quanelor.datasource.remote.remoteconfig.DaysOnMarketBannerConfigRemoteDataSource
import com.quanelor.remotedatasource.remoteconfig.FirebaseRemoteConfigKey

/**
 * Reads the JSON object {"maximumDays", "key", "labelPrefix"}; missing fields keep their defaults.
 */
class DaysOnMarketBannerConfigRemoteDataSourceImpl : DaysOnMarketBannerConfigRemoteDataSource {
    /**
     * An empty value gives the default DaysOnMarketBannerConfig(). So does the JSON literal null,
     * because Gson parses it to null.
     */
    override fun get(): DaysOnMarketBannerConfig =
        Firebase.remoteConfig.getString(FirebaseRemoteConfigKey.DAYS_ON_MARKET_BANNER.key)
            .takeIf { it.isNotEmpty() }
            ?.let { Gson().fromJson(it, DaysOnMarketBannerConfig::class.java) }
            ?: DaysOnMarketBannerConfig()
}
