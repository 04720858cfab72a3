/*
 * Builds HideMapLayerInteractorImpl for Koin from the map layer visibility data source and the
 * legend visibility state interactor, both resolved by type from the scope and passed by name.
 */
package com.alsavia.di

import com.quanelor.datasource.local.searchresult.map.layer.MapLayerVisibilityLocalDataSource
import com.quanelor.interactor.searchresult.map.layer.HideMapLayerInteractor
import com.quanelor.interactor.searchresult.map.layer.MapLegendVisibilityStateInteractor
import com.quanelor.interactor.searchresult.map.layer.impl.HideMapLayerInteractorImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object HideMapLayerInteractorFactory : (Scope, DefinitionParameters) -> HideMapLayerInteractor{
    override fun invoke(scope: Scope, parameters: DefinitionParameters): HideMapLayerInteractor {
        val mapLayerVisibilityLocalDataSource = scope.get<MapLayerVisibilityLocalDataSource>()
        // In this package, MapLegendVisibilityStateInteractorFactory builds this type from a
        // legend state local data source, so resolving it may first build that data source.
        val mapLegendVisibilityStateInteractor = scope.get<MapLegendVisibilityStateInteractor>()

        return HideMapLayerInteractorImpl(
            mapLayerVisibilityLocalDataSource = mapLayerVisibilityLocalDataSource,
            mapLegendVisibilityStateInteractor = mapLegendVisibilityStateInteractor
        )
    }
}
