/*
 * Provides MapLegendVisibilityStateInteractor for Koin. invoke resolves the legend visibility
 * state local data source from the scope and passes it positionally to
 * MapLegendVisibilityStateInteractorImpl.
 */
package com.alsavia.di

import com.quanelor.datasource.local.searchresult.map.layer.MapLegendVisibilityStateLocalDataSource
import com.quanelor.interactor.searchresult.map.layer.MapLegendVisibilityStateInteractor
import com.quanelor.interactor.searchresult.map.layer.impl.MapLegendVisibilityStateInteractorImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MapLegendVisibilityStateInteractorFactory : (Scope, DefinitionParameters) -> MapLegendVisibilityStateInteractor {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MapLegendVisibilityStateInteractor {
        // In this package, MapLegendVisibilityStateLocalDataSourceFactory builds this type from
        // the Android Context.
        val mapLegendVisibilityStateLocalDataSource = scope.get<MapLegendVisibilityStateLocalDataSource>()
        return MapLegendVisibilityStateInteractorImpl(mapLegendVisibilityStateLocalDataSource)
    }
}
