/*
 * Gives the days-on-market banner config, read anew for each banner decision.
 */
package com.quanelor.interactor.listing.banner

import com.quanelor.data.listing.banner.DaysOnMarketBannerConfig

interface GetDaysOnMarketBannerConfigInteractor {
    fun execute(): DaysOnMarketBannerConfig
}
