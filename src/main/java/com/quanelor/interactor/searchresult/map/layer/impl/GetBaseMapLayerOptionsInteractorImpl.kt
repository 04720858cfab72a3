/*
 * Builds the fixed list of base map layer options, School then Traffic. Each layer is paired with
 * a localized name from the string resource interactor and with its saved visibility from the
 * local data source. Nothing is cached, so each call reads names and visibility afresh.
 */
package com.quanelor.interactor.searchresult.map.layer.impl

import com.quanelor.data.application.StringId
import com.quanelor.data.searchresult.map.layer.MapLayer
import com.quanelor.data.searchresult.map.layer.MapLayerOption
import com.quanelor.datasource.local.searchresult.map.layer.MapLayerVisibilityLocalDataSource
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.interactor.searchresult.map.layer.GetBaseMapLayerOptionsInteractor

internal class GetBaseMapLayerOptionsInteractorImpl(
    private val mapLayerVisibilityLocalDataSource: MapLayerVisibilityLocalDataSource,
    private val getStringResourceInteractor: GetStringResourceInteractor,
) : GetBaseMapLayerOptionsInteractor {

    override fun execute(): List<MapLayerOption> {
        return listOf(
            MapLayerOption(
                name = getStringResourceInteractor.execute(StringId.MAP_LAYER_BASE_SCHOOL),
                isVisible = mapLayerVisibilityLocalDataSource.isVisible(MapLayer.School),
                mapLayer = MapLayer.School,
            ),
            MapLayerOption(
                name = getStringResourceInteractor.execute(StringId.MAP_LAYER_BASE_TRAFFIC),
                isVisible = mapLayerVisibilityLocalDataSource.isVisible(MapLayer.Traffic),
                mapLayer = MapLayer.Traffic,
            ),
        )
    }
}
