/*
 * Supplies Koin with a GetMapTileInteractor by resolving the tile URL interactor from the scope
 * and passing it as the sole named argument to GetMapTileInteractorImpl.
 */
package com.alsavia.di

import com.quanelor.interactor.searchresult.map.maptile.GetMapTileInteractor
import com.quanelor.interactor.searchresult.map.maptile.GetMapTileURLInteractor
import com.quanelor.interactor.searchresult.map.maptile.impl.GetMapTileInteractorImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetMapTileInteractorFactory : (Scope, DefinitionParameters) -> GetMapTileInteractor{
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetMapTileInteractor {
        // If no GetMapTileURLInteractor definition exists, Koin throws here, before the impl is
        // constructed.
        val getMapTileURLInteractor = scope.get<GetMapTileURLInteractor>()

        return GetMapTileInteractorImpl(
            getMapTileURLInteractor = getMapTileURLInteractor
        )
    }
}
