/*
 * Builds the objects behind the home tab and the hot sheet screens. Most entries are factories, so
 * each request gets a new object, while the analytics dispatcher and the cache helper are singles
 * shared by the whole container. View models resolve their dependencies by type when their owner
 * first asks for them, and the area picker's view model also needs a listener passed in by the
 * caller.
 */
package com.alsavia.di

import com.alsavia.firebase.analytics.FirebaseAppStatsEventLoggerDispatcher
import com.alsavia.network.wrapper.CacheHelperWrapperImpl
import com.alsavia.repository.ListingRepository
import com.alsavia.ui.hotSheet.HotsheetViewModel
import com.alsavia.ui.hotSheet.picker.area.AreaPickerContainerViewModel
import com.alsavia.ui.hotSheet.picker.area.AreaPickerEventListener
import com.alsavia.ui.mainmenu.tabcontent.homemenu.HomeMenuViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.quanelor.datasource.local.refvalues.CityLocalDataSource
import com.quanelor.datasource.remote.hotsheet.HotsheetRemoteDataSource
import com.quanelor.interactor.applicationconfig.IsPortalContentClientInteractor
import com.quanelor.interactor.applicationconfig.impl.IsPortalContentClientInteractorImpl
import com.quanelor.interactor.board.GetCurrentBoardInteractor
import com.quanelor.interactor.board.impl.GetCurrentBoardInteractorImpl
import com.quanelor.interactor.hotsheet.GetAllHotsheetInfosInteractor
import com.quanelor.interactor.hotsheet.GetHotsheetInfoInteractor
import com.quanelor.interactor.hotsheet.GetSupportedHotsheetTypesInteractor
import com.quanelor.interactor.hotsheet.impl.GetAllHotsheetInfosInteractorImpl
import com.quanelor.interactor.hotsheet.impl.GetHotsheetInfoInteractorImpl
import com.quanelor.interactor.hotsheet.impl.GetSupportedHotsheetTypesInteractorImpl
import com.quanelor.interactor.refvalues.city.GetCitiesInteractor
import com.quanelor.interactor.refvalues.city.impl.GetCitiesInteractorImpl
import com.quanelor.interactor.tracker.AppStatsEventLoggerDispatcher
import com.quanelor.localdatasource.refvalues.CityLocalDataSourceImpl
import com.quanelor.remotedatasource.hotsheet.HotsheetRemoteDataSourceImpl
import com.quanelor.utility.CacheHelperWrapper
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The home tab (its grids, InstaView), the hot sheet with its city and area picker, and the
 * usage-event dispatcher (DefaultApp.getTrackerController()).
 */
val homeMenuModule = module {
    factory { ListingRepository() }
    viewModel { HomeMenuViewModel(get()) }
    // One dispatcher per container, wrapping the FirebaseAnalytics instance for the application
    // context.
    single<AppStatsEventLoggerDispatcher> { FirebaseAppStatsEventLoggerDispatcher(FirebaseAnalytics.getInstance(androidContext())) }

    single { CacheHelperWrapperImpl() }
    // Requests for the interface return the single CacheHelperWrapperImpl above, so this factory
    // builds no new object and both types share one cache helper.
    factory<CacheHelperWrapper> { get<CacheHelperWrapperImpl>() }
    factory<GetCitiesInteractor> { GetCitiesInteractorImpl(get()) }
    factory<HotsheetRemoteDataSource> { HotsheetRemoteDataSourceImpl() }
    factory<GetSupportedHotsheetTypesInteractor> { GetSupportedHotsheetTypesInteractorImpl(get()) }
    factory<GetHotsheetInfoInteractor> { GetHotsheetInfoInteractorImpl(get()) }
    factory<GetAllHotsheetInfosInteractor> { GetAllHotsheetInfosInteractorImpl(get(), get()) }
    // Three dependencies are resolved by type each time a new view model is made.
    viewModel { HotsheetViewModel(get(), get(), get()) }
    // The listener does not come from the container. The caller must pass it as the first
    // definition parameter, while the other argument is resolved by type.
    viewModel { (eventListener: AreaPickerEventListener) -> AreaPickerContainerViewModel(get(), eventListener) }
}
