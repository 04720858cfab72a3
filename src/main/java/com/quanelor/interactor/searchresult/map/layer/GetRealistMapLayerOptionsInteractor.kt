/*
 * Contract that lists the Realist map layer options, which may be empty.
 */
package com.quanelor.interactor.searchresult.map.layer

import com.quanelor.data.searchresult.map.layer.MapLayerOption

interface GetRealistMapLayerOptionsInteractor {
    fun execute(): List<MapLayerOption>
}
