/*
 * Contract for getting a realist tile URL for tile coordinates and zoom in a given layer, with
 * failures returned inside Response.
 */
package com.quanelor.interactor.searchresult.map.maptile

import com.quanelor.data.Response
import com.quanelor.data.searchresult.map.layer.MapLayer
import com.quanelor.data.searchresult.map.realist.UrlMapTile

interface GetMapTileInteractor {
    suspend fun execute(x: Int, y: Int, zoom: Int, realistMapLayer: MapLayer.Realist): Response<UrlMapTile>
}
