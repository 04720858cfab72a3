package com.alsavia.di

import com.quanelor.datasource.local.searchresult.map.layer.MapLayerVisibilityLocalDataSource
import com.quanelor.datasource.local.searchresult.map.layer.MapLegendVisibilityStateLocalDataSource
import com.quanelor.datasource.remote.tracker.NetCallPerformanceLogger
import com.quanelor.interactor.searchresult.map.layer.GetBaseMapLayerOptionsInteractor
import com.quanelor.interactor.searchresult.map.layer.GetRealistMapLayerOptionsInteractor
import com.quanelor.interactor.searchresult.map.layer.HideMapLayerInteractor
import com.quanelor.interactor.searchresult.map.layer.MapLegendVisibilityStateInteractor
import com.quanelor.interactor.searchresult.map.maptile.GetMapTileInteractor
import com.quanelor.interactor.searchresult.map.maptile.GetMapTileURLInteractor
import com.alsavia.ui.search.results.map.MapLayerViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Provide the following modules:
 * - [searchResultModule]
 * - [mapLayerModule]
 */
fun getSearchResultModules(): Array<Module> = arrayOf(searchResultModule, mapLayerModule)

private val searchResultModule = module {
}

/**
 * Every definition here except MapLayerViewModel is a factory, so each lookup builds a new object.
 * Dependents that resolve the same type, such as MapLayerVisibilityLocalDataSource, each get their
 * own instance. Definitions resolve lazily, so the order of registration here does not matter. A
 * type that no loaded module declares fails only when it is first resolved.
 */
private val mapLayerModule = module {

    //----- GetMapTileInteractor
    factory<GetMapTileInteractor>(definition = GetMapTileInteractorFactory)

    //----- GetMapTileURLInteractor
    factory<GetMapTileURLInteractor>(definition = GetMapTileURLInteractorFactory)

    //----- GetBaseMapLayerOptionsInteractor
    factory<GetBaseMapLayerOptionsInteractor>(definition = GetBaseMapLayerOptionsInteractorFactory)

    //----- GetRealistMapLayerOptionsInteractor
    factory<GetRealistMapLayerOptionsInteractor>(definition = GetRealistMapLayerOptionsInteractorFactory)

    //----- MapLayerVisibilityLocalDataSource
    factory<MapLayerVisibilityLocalDataSource>(definition = MapLayerVisibilityLocalDataSourceFactory)

    //----- HideMapLayerInteractor
    factory<HideMapLayerInteractor>(definition = HideMapLayerInteractorFactory)

    //----- MapLayerViewModel
    viewModel<MapLayerViewModel>(definition = MapLayerViewModelFactory)

    //----- MapLegendVisibilityStateInteractor
    factory<MapLegendVisibilityStateInteractor>(definition = MapLegendVisibilityStateInteractorFactory)

    //----- MapLegendVisibilityStateLocalDataSource
    factory<MapLegendVisibilityStateLocalDataSource>(definition = MapLegendVisibilityStateLocalDataSourceFactory)

    //----- NetCallPerformanceLogger
    factory<NetCallPerformanceLogger>(definition = NetCallPerformanceLoggerFactory)
}
