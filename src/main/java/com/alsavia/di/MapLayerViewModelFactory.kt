/*
 * Assembles MapLayerViewModel for Koin from seven interactors, resolved by type from the scope in
 * the order they are listed. The lookups run one after another, so any missing definition throws
 * before the constructor is reached and no partly wired ViewModel is returned. Each dependency is
 * passed by name to the matching constructor parameter.
 */
package com.alsavia.di

import com.quanelor.interactor.searchresult.map.layer.GetBaseMapLayerOptionsInteractor
import com.quanelor.interactor.searchresult.map.layer.GetRealistMapLayerOptionsInteractor
import com.quanelor.interactor.searchresult.map.layer.HideMapLayerInteractor
import com.quanelor.interactor.searchresult.map.layer.MapLegendVisibilityStateInteractor
import com.quanelor.interactor.searchresult.map.layer.ShowMapLayerInteractor
import com.quanelor.interactor.searchresult.map.maptile.GetMapTileInteractor
import com.quanelor.interactor.searchresult.map.parcel.GetParcelInfoInteractor
import com.alsavia.ui.search.results.map.MapLayerViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MapLayerViewModelFactory : (Scope, DefinitionParameters) -> MapLayerViewModel{
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MapLayerViewModel {
        // If GetMapTileInteractorFactory supplies this type, resolving it also resolves
        // GetMapTileURLInteractor and that interactor's four dependencies.
        val getMapTileInteractor = scope.get<GetMapTileInteractor>()
        val getBaseMapLayerOptionsInteractor = scope.get<GetBaseMapLayerOptionsInteractor>()
        val getRealistMapLayerOptionsInteractor = scope.get<GetRealistMapLayerOptionsInteractor>()
        // ShowMapLayerInteractor is declared in this module, GetParcelInfoInteractor in the search
        // result module. Both must be loaded, or this lookup throws when the ViewModel is created.
        val showMapLayerInteractor = scope.get<ShowMapLayerInteractor>()
        val hideMapLayerInteractor = scope.get<HideMapLayerInteractor>()
        val getParcelInfoInteractor = scope.get<GetParcelInfoInteractor>()
        // HideMapLayerInteractor is also given this same interactor type. The ViewModel and the
        // hide interactor share one instance only if the definition is registered as a single.
        val mapLegendVisibilityStateInteractor = scope.get<MapLegendVisibilityStateInteractor>()

        return MapLayerViewModel(
            getMapTileInteractor = getMapTileInteractor,
            getBaseMapLayerOptionsInteractor = getBaseMapLayerOptionsInteractor,
            getRealistMapLayerOptionsInteractor = getRealistMapLayerOptionsInteractor,
            showMapLayerInteractor = showMapLayerInteractor,
            hideMapLayerInteractor = hideMapLayerInteractor,
            getParcelInfoInteractor = getParcelInfoInteractor,
            mapLegendVisibilityStateInteractor = mapLegendVisibilityStateInteractor
        )
    }
}
