/*
 * Contract that shows the given map layer.
 */
package com.quanelor.interactor.searchresult.map.layer

import com.quanelor.data.searchresult.map.layer.MapLayer

interface ShowMapLayerInteractor {

    fun execute(mapLayer: MapLayer)
}
