package com.alsavia.di

import com.quanelor.datasource.local.searchresult.map.layer.MapLayerVisibilityLocalDataSource
import com.quanelor.datasource.local.searchresult.map.layer.MapLegendVisibilityStateLocalDataSource
import com.quanelor.datasource.remote.search.results.GetListingsRemoteDataSource
import com.quanelor.datasource.remote.tracker.NetCallPerformanceLogger
import com.quanelor.interactor.search.map.school.GetSchoolInteractor
import com.quanelor.interactor.search.map.school.impl.GetSchoolInteractorImpl
import com.quanelor.interactor.search.results.GetListingPhotosInteractor
import com.quanelor.interactor.search.results.GetListingsInteractor
import com.quanelor.interactor.search.results.impl.GetListingPhotosInteractorImpl
import com.quanelor.interactor.search.results.impl.GetListingsInteractorImpl
import com.quanelor.interactor.searchresult.map.layer.GetBaseMapLayerOptionsInteractor
import com.quanelor.interactor.searchresult.map.layer.GetRealistMapLayerOptionsInteractor
import com.quanelor.interactor.searchresult.map.layer.HideMapLayerInteractor
import com.quanelor.interactor.searchresult.map.layer.MapLegendVisibilityStateInteractor
import com.quanelor.interactor.searchresult.map.layer.ShowMapLayerInteractor
import com.quanelor.interactor.searchresult.map.layer.impl.ShowMapLayerInteractorImpl
import com.quanelor.interactor.searchresult.map.maptile.GetMapTileInteractor
import com.quanelor.interactor.searchresult.map.maptile.GetMapTileURLInteractor
import com.quanelor.remotedatasource.search.results.GetListingsRemoteDataSourceImpl
import com.alsavia.ui.search.results.map.MapLayerViewModel
import com.alsavia.ui.search.results.map.scools.SchoolsViewModel
import com.alsavia.ui.search.results.viewmodel.SearchResultFavoritesViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Declaration order inside a module does not matter, because get() resolves each dependency when
 * an instance is created, not when the module loads.
 */
val mapLayerModule = module {
    // As a factory, every get() builds a new logger, so each GetMapTileInteractor holds its own.
    factory { NetCallPerformanceLogger() }

    factory { GetMapTileURLInteractor() }

    factory {
        GetMapTileInteractor(
            netCallPerformanceLogger = get(),
        )
    }

    factory { MapLegendVisibilityStateLocalDataSource() }

    factory {
        MapLegendVisibilityStateInteractor(
            mapLegendVisibilityStateLocalDataSource = get()
        )
    }

    factory {
        GetBaseMapLayerOptionsInteractor(
            getMapTileURLInteractor = get()
        )
    }

    factory {
        GetRealistMapLayerOptionsInteractor(
            getMapTileURLInteractor = get()
        )
    }

    // Each get() returns a fresh data source, so the show and hide interactors never receive the
    // same instance from here.
    factory { MapLayerVisibilityLocalDataSource() }

    // Bound under the interface type, so consumers must request ShowMapLayerInteractor; the Impl
    // type alone is not resolvable.
    factory<ShowMapLayerInteractor> {
        ShowMapLayerInteractorImpl(
            getRealistMapLayerOptionsInteractor = get(),
            mapLayerVisibilityLocalDataSource = get(),
            mapLegendVisibilityStateInteractor = get(),
        )
    }

    factory {
        HideMapLayerInteractor(
            mapLayerVisibilityLocalDataSource = get(),
            mapLegendVisibilityStateInteractor = get(),
        )
    }

    viewModel { MapLayerViewModel() }
}

val searchResultModule = module {
    factory<GetSchoolInteractor> {
        // A schoolRepository definition must be loaded before this factory runs, or get() throws
        // at creation.
        GetSchoolInteractorImpl(schoolRepository = get())
    }

    factory<GetListingsRemoteDataSource> {
        GetListingsRemoteDataSourceImpl()
    }

    factory<GetListingsInteractor> {
        GetListingsInteractorImpl(
            getListingsRemoteDataSource = get(),
        )
    }

    factory<GetListingPhotosInteractor> {
        GetListingPhotosInteractorImpl(
            getListingsRemoteDataSource = get(),
        )
    }

    // viewModel scopes the instance to its ViewModelStoreOwner, so it outlives configuration
    // changes, unlike the factories above.
    viewModel {
        SchoolsViewModel(
            getSchoolInteractor = get(),
            isSearchSuggestionPlaceAllowedInteractor = get(),
        )
    }

    viewModel {
        // This get() is resolved by the constructor's parameter type.
        SearchResultFavoritesViewModel(get())
    }
}
