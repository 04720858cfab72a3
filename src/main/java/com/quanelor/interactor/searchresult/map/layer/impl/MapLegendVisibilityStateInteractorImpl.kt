/*
 * Passes legend state reads and writes for a map layer straight through to the local data source,
 * so callers such as ShowMapLayerInteractorImpl never reach the storage themselves.
 */
package com.quanelor.interactor.searchresult.map.layer.impl

import com.quanelor.data.searchresult.map.layer.LegendState
import com.quanelor.data.searchresult.map.layer.MapLayer
import com.quanelor.datasource.local.searchresult.map.layer.MapLegendVisibilityStateLocalDataSource
import com.quanelor.interactor.searchresult.map.layer.MapLegendVisibilityStateInteractor

class MapLegendVisibilityStateInteractorImpl(
    private val dataSource: MapLegendVisibilityStateLocalDataSource
) : MapLegendVisibilityStateInteractor {

    override fun getState(mapLayer: MapLayer): LegendState = dataSource.getState(mapLayer)

    override fun setState(mapLayer: MapLayer, state: LegendState) {
        dataSource.setState(mapLayer, state)
    }
}
