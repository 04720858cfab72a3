/*
 * Contract that stores and reads a legend state for each map layer, through a paired setter and
 * getter.
 */
package com.quanelor.interactor.searchresult.map.layer

import com.quanelor.data.searchresult.map.layer.LegendState
import com.quanelor.data.searchresult.map.layer.MapLayer

interface MapLegendVisibilityStateInteractor {

    fun setState(mapLayer: MapLayer, state: LegendState)

    fun getState(mapLayer: MapLayer): LegendState
}
