/*
 * Makes a map layer visible and, when it has a legend, opens that legend expanded. Showing a
 * premium realist layer first switches off every premium realist option currently marked active,
 * hiding each one and collapsing its legend to hidden. The realist options come from
 * GetRealistMapLayerOptionsInteractor, while visibility and legend state are written through the
 * local data source and the legend interactor.
 */
package com.quanelor.interactor.searchresult.map.layer.impl

import com.quanelor.data.searchresult.map.layer.LegendState
import com.quanelor.data.searchresult.map.layer.MapLayer
import com.quanelor.data.searchresult.map.layer.MapLayerOption
import com.quanelor.datasource.local.searchresult.map.layer.MapLayerVisibilityLocalDataSource
import com.quanelor.interactor.searchresult.map.layer.GetRealistMapLayerOptionsInteractor
import com.quanelor.interactor.searchresult.map.layer.MapLegendVisibilityStateInteractor
import com.quanelor.interactor.searchresult.map.layer.ShowMapLayerInteractor

class ShowMapLayerInteractorImpl(
    private val getRealistMapLayerOptionsInteractor: GetRealistMapLayerOptionsInteractor,
    private val mapLayerVisibilityLocalDataSource: MapLayerVisibilityLocalDataSource,
    private val mapLegendVisibilityStateInteractor: MapLegendVisibilityStateInteractor,
) : ShowMapLayerInteractor {

    override fun execute(mapLayer: MapLayer) {
        // Hiding runs before setVisible so that, if the requested layer is itself an active
        // premium option, it is switched on again afterwards instead of being left hidden.
        if (mapLayer is MapLayer.Realist.Premium) {
            hideAllRealistPremiumMapFeature()
        }

        mapLayerVisibilityLocalDataSource.setVisible(mapLayer)

        if (mapLayer.hasLegend()) {
            // Every show resets the legend to expanded, even if the user collapsed it earlier.
            mapLegendVisibilityStateInteractor.setState(mapLayer, LegendState.STATE_EXPANDED)
        }
    }

    private fun hideAllRealistPremiumMapFeature() {

        getRealistMapLayerOptionsInteractor.execute().forEach { option: MapLayerOption ->
            if (option.type is MapLayer.Realist.Premium && option.isActive) {
                hideSingleRealistPremiumOption(option)
            }
        }
    }

    private fun hideSingleRealistPremiumOption(option: MapLayerOption) {
        mapLayerVisibilityLocalDataSource.setHidden(option.type)

        if (option.type.hasLegend()) {
            mapLegendVisibilityStateInteractor.setState(option.type, LegendState.STATE_HIDDEN)
        }
    }
}
