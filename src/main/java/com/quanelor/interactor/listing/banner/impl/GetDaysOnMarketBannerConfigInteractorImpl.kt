/*
 * Reads the days-on-market banner config synchronously from the remote config data source. Each
 * call returns whatever that source holds at the time, and nothing is fetched here.
 */
package com.quanelor.interactor.listing.banner.impl

import com.quanelor.datasource.remote.remoteconfig.DaysOnMarketBannerConfigRemoteDataSource
import com.quanelor.interactor.listing.banner.GetDaysOnMarketBannerConfigInteractor

class GetDaysOnMarketBannerConfigInteractorImpl(
    private val daysOnMarketBannerConfigRemoteDataSource: DaysOnMarketBannerConfigRemoteDataSource
) : GetDaysOnMarketBannerConfigInteractor {
    override fun execute() = daysOnMarketBannerConfigRemoteDataSource.get()
}
