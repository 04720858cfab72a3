/*
 * Registers four factories for the listing cards' banners and status groups. Each request for one
 * of these interfaces builds a new implementation. Every implementation except the remote config
 * source takes one constructor argument, which Koin resolves by type at that moment, so if no
 * loaded module supplies that type, the request fails then rather than at startup. The remote
 * source takes no arguments.
 */
package com.alsavia.di

import com.quanelor.datasource.local.listing.listingstatus.ListingStatusGroupLocalDataSource
import com.quanelor.datasource.local.preferences.GetListingListFormatInteractor
import com.quanelor.datasource.local.preferences.ListingListFormatLocalDataSource
import com.quanelor.datasource.remote.remoteconfig.DaysOnMarketBannerConfigRemoteDataSource
import com.quanelor.interactor.listing.banner.GetDaysOnMarketBannerConfigInteractor
import com.quanelor.interactor.listing.banner.GetListingBannerTypeInteractor
import com.quanelor.interactor.listing.banner.impl.GetDaysOnMarketBannerConfigInteractorImpl
import com.quanelor.interactor.listing.banner.impl.GetListingBannerTypeInteractorImpl
import com.quanelor.interactor.listing.listingstatus.GetListingStatusGroupsFromTypesInteractor
import com.quanelor.interactor.listing.listingstatus.impl.GetListingStatusGroupsFromTypesInteractorImpl
import com.quanelor.localdatasource.preferences.GetListingListFormatInteractorImpl
import com.quanelor.localdatasource.preferences.ListingListFormatLocalDataSourceImpl
import com.quanelor.remotedatasource.remoteconfig.daysonmarket.DaysOnMarketBannerConfigRemoteDataSourceImpl
import org.koin.dsl.module

/**
 * What the listing cards and their banners resolve: the list format, the current board, the
 * days-on-market banner config and the banner type of the data-binding lists.
 * [ListingStatusGroupLocalDataSource] comes with the reference values.
 */
val listingSummaryModule = module {
    factory<DaysOnMarketBannerConfigRemoteDataSource> { DaysOnMarketBannerConfigRemoteDataSourceImpl() }
    factory<GetDaysOnMarketBannerConfigInteractor> { GetDaysOnMarketBannerConfigInteractorImpl(get()) }
    factory<GetListingBannerTypeInteractor> { GetListingBannerTypeInteractorImpl(get()) }
    factory<GetListingStatusGroupsFromTypesInteractor> { GetListingStatusGroupsFromTypesInteractorImpl(get()) }
}
