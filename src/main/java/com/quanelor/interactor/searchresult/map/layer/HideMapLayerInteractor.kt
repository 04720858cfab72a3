/*
 * Contract that hides the given map layer.
 */
package com.quanelor.interactor.searchresult.map.layer

import com.quanelor.data.searchresult.map.layer.MapLayer

interface HideMapLayerInteractor {

    fun execute(mapLayer: MapLayer)
}
