/*
 * Contract that lists the base map layer options with their visibility.
 */
package com.quanelor.interactor.searchresult.map.layer

import com.quanelor.data.searchresult.map.layer.MapLayerOption

interface GetBaseMapLayerOptionsInteractor {

    fun execute(): List<MapLayerOption>
}
