/*
 * Local store mapping each map layer to its legend state, with get, set and a parameterless clear.
 */
package com.quanelor.datasource.local.searchresult.map.layer

import com.quanelor.data.searchresult.map.layer.LegendState
import com.quanelor.data.searchresult.map.layer.MapLayer

interface MapLegendVisibilityStateLocalDataSource {
  fun getState(mapLayer: MapLayer):LegendState
  fun setState(mapLayer: MapLayer, state:LegendState)
  fun clear()
}
