/*
 * Local store of shown or hidden map layers; isVisible takes a default, false if omitted.
 */
package com.quanelor.datasource.local.searchresult.map.layer

import com.quanelor.data.searchresult.map.layer.MapLayer

interface MapLayerVisibilityLocalDataSource {
  fun setVisible(mapLayer: MapLayer)
  fun setHidden(mapLayer: MapLayer)
  fun clear()
  fun isVisible(mapLayer: MapLayer, defaultIsVisible:Boolean = false):Boolean
}
