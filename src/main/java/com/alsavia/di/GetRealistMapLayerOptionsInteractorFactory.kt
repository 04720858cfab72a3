package com.alsavia.di

import com.quanelor.datasource.local.searchresult.map.layer.MapLayerVisibilityLocalDataSource
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.interactor.searchresult.map.layer.GetRealistMapLayerOptionsInteractor
import com.quanelor.interactor.searchresult.map.layer.impl.GetRealistMapLayerOptionsInteractorImpl
import com.quanelor.interactor.user.featurepermission.IsUserFeatureAllowedInteractor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Provides Koin with GetRealistMapLayerOptionsInteractorImpl, built from a feature permission
 * interactor, the map layer visibility data source and the string resource interactor, each
 * resolved by type from the scope. It takes the same two dependencies as the base layer options
 * factory and adds only the permission interactor.
 */
internal object GetRealistMapLayerOptionsInteractorFactory : (Scope, DefinitionParameters) -> GetRealistMapLayerOptionsInteractor{
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetRealistMapLayerOptionsInteractor {
        // IsUserFeatureAllowedInteractor comes from another loaded module, GetStringResourceInteractor
        // from this one. Lookup fails the first time if either one is not declared.
        val isUserFeatureAllowedInteractor = scope.get<IsUserFeatureAllowedInteractor>()
        // The base layer options factory and the hide layer factory resolve this same type, so all
        // three receive whatever that single definition supplies.
        val mapLayerVisibilityLocalDataSource = scope.get<MapLayerVisibilityLocalDataSource>()
        val getStringResourceInteractor = scope.get<GetStringResourceInteractor>()

        return GetRealistMapLayerOptionsInteractorImpl(
            isUserFeatureAllowedInteractor = isUserFeatureAllowedInteractor,
            mapLayerVisibilityLocalDataSource = mapLayerVisibilityLocalDataSource,
            getStringResourceInteractor = getStringResourceInteractor
        )
    }
}
