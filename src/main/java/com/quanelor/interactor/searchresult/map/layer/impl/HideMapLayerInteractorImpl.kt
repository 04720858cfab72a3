/*
 * Hides a map layer by marking it hidden in the local visibility store. For layers that have a
 * legend, it also sets that legend's state to hidden.
 */
package com.quanelor.interactor.searchresult.map.layer.impl

import com.quanelor.data.searchresult.map.layer.LegendState
import com.quanelor.data.searchresult.map.layer.MapLayer
import com.quanelor.datasource.local.searchresult.map.layer.MapLayerVisibilityLocalDataSource
import com.quanelor.interactor.searchresult.map.layer.HideMapLayerInteractor
import com.quanelor.interactor.searchresult.map.layer.MapLegendVisibilityStateInteractor

internal class HideMapLayerInteractorImpl(
    private val mapLayerVisibilityLocalDataSource: MapLayerVisibilityLocalDataSource,
    private val mapLegendVisibilityStateInteractor: MapLegendVisibilityStateInteractor,
) : HideMapLayerInteractor {

    override fun execute(mapLayer: MapLayer) {
        mapLayerVisibilityLocalDataSource.setHidden(mapLayer)

        // Layers without a legend get no legend state written here, so this method leaves their
        // legend state untouched.
        if (mapLayer.hasLegend()) {
            mapLegendVisibilityStateInteractor.setState(
                mapLayer,
                LegendState.STATE_HIDDEN,
            )
        }
    }
}
