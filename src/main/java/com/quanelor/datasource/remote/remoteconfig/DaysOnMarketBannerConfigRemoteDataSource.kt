package com.quanelor.datasource.remote.remoteconfig

import com.quanelor.data.listing.banner.DaysOnMarketBannerConfig

interface DaysOnMarketBannerConfigRemoteDataSource {
    /**
     * The tenant's config from the activated remote config; DaysOnMarketBannerConfig() when unset.
     */
    fun get(): DaysOnMarketBannerConfig
}
