/*
 * Builds the GetBaseMapLayerOptionsInteractor for Koin. invoke resolves the map layer visibility
 * data source and the string resource interactor from the given scope, then passes both by name to
 * GetBaseMapLayerOptionsInteractorImpl.
 */
package com.alsavia.di

import com.quanelor.datasource.local.searchresult.map.layer.MapLayerVisibilityLocalDataSource
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.interactor.searchresult.map.layer.GetBaseMapLayerOptionsInteractor
import com.quanelor.interactor.searchresult.map.layer.impl.GetBaseMapLayerOptionsInteractorImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetBaseMapLayerOptionsInteractorFactory : (Scope, DefinitionParameters) -> GetBaseMapLayerOptionsInteractor{
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetBaseMapLayerOptionsInteractor {
        // scope.get resolves by type alone, with no qualifier, so whatever definition the scope
        // holds for MapLayerVisibilityLocalDataSource is used.
        val mapLayerVisibilityLocalDataSource = scope.get<MapLayerVisibilityLocalDataSource>()
        // GetStringResourceInteractor is declared in this module too.
        val getStringResourceInteractor = scope.get<GetStringResourceInteractor>()

        // Named arguments keep each dependency bound to the right parameter even if the
        // constructor's parameter order changes.
        return GetBaseMapLayerOptionsInteractorImpl(
            mapLayerVisibilityLocalDataSource = mapLayerVisibilityLocalDataSource,
            getStringResourceInteractor = getStringResourceInteractor
        )
    }
}
