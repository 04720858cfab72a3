/*
 * Contract for building a tile URL from a layer's query string and tile coordinates.
 */
package com.quanelor.interactor.searchresult.map.maptile

import com.quanelor.data.Response
import com.quanelor.data.searchresult.map.realist.UrlMapTile

interface GetMapTileURLInteractor {

    suspend fun execute(queryString: String, x: Int, y: Int, zoom: Int): Response<UrlMapTile>
}
