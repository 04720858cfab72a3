/*
 * Wires the off-market listing screens: a service interface created by ServiceFactory, a remote
 * data source over it, an interactor and two view models. Every entry other than the view models
 * is a factory, so each request builds a new chain.
 */
package com.alsavia.di

import com.alsavia.ui.offmarketlisting.OffMarketListingInfoViewModel
import com.alsavia.ui.offmarketlisting.OffMarketMlsListingInfoViewModel
import com.quanelor.crashreporting.CrashReportingService
import com.quanelor.crashreporting.impl.LogCrashReportingServiceImpl
import com.quanelor.datasource.remote.listing.offmarket.offmarketlisting.OffMarketListingRemoteDataSource
import com.quanelor.interactor.listing.offmarket.offmarketlisting.GetOffMarketListingsInteractor
import com.quanelor.interactor.listing.offmarket.offmarketlisting.impl.GetOffMarketListingsInteractorImpl
import com.quanelor.remotedatasource.common.ServiceFactory
import com.quanelor.remotedatasource.listing.offmarket.offmarketlisting.OffMarketListingRemoteDataSourceImpl
import com.quanelor.remotedatasource.listing.offmarket.offmarketlisting.OffMarketListingService
import com.quanelor.remotedatasource.listing.offmarket.offmarketlisting.entity.mapper.OffMarketListingRemoteEntityMapper
import kotlinx.coroutines.Dispatchers
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The off-market listing (public record) screen: its view models and the service it loads from.
 */
val offMarketListingModule = module {
    factory<CrashReportingService> { LogCrashReportingServiceImpl() }
    // The ServiceFactory is itself a factory in networkModule, so each service created here uses
    // the server URL read at that moment.
    factory { get<ServiceFactory>().create(OffMarketListingService::class.java) }
    factory<OffMarketListingRemoteDataSource> {
        // Besides the two arguments resolved by type, the data source gets a new entity mapper and
        // Dispatchers.IO as its dispatcher.
        OffMarketListingRemoteDataSourceImpl(get(), OffMarketListingRemoteEntityMapper(), get(), Dispatchers.IO)
    }
    factory<GetOffMarketListingsInteractor> { GetOffMarketListingsInteractorImpl(get()) }
    viewModel { OffMarketListingInfoViewModel(get()) }
    viewModel { OffMarketMlsListingInfoViewModel(get()) }
}
