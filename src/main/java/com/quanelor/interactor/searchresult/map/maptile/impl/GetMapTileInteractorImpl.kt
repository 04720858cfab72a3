/*
 * Checks the zoom against the realist layer's allowed range before delegating to the URL builder;
 * a zoom outside it returns a failure instead.
 */
package com.quanelor.interactor.searchresult.map.maptile.impl

import com.quanelor.data.Response
import com.quanelor.data.searchresult.map.layer.MapLayer
import com.quanelor.data.searchresult.map.realist.UrlMapTile
import com.quanelor.interactor.searchresult.map.ZoomTooCloseException
import com.quanelor.interactor.searchresult.map.ZoomTooFarException
import com.quanelor.interactor.searchresult.map.maptile.GetMapTileInteractor
import com.quanelor.interactor.searchresult.map.maptile.GetMapTileURLInteractor

class GetMapTileInteractorImpl(
    private val getMapTileURLInteractor: GetMapTileURLInteractor
) : GetMapTileInteractor {
    override suspend fun execute(
        x: Int,
        y: Int,
        zoom: Int,
        realistMapLayer: MapLayer.Realist
    ): Response<UrlMapTile> = when {
            // Both bounds are exclusive: with zoomToFar 10 and zoomToClose 18, zoom 10 fails as
            // too far, 18 as too close, and only 11 to 17 build a URL.
            zoom <= realistMapLayer.zoomToFar -> Response.Failure(ZoomTooFarException())
            zoom >= realistMapLayer.zoomToClose -> Response.Failure(ZoomTooCloseException())
            else -> getMapTileURLInteractor.execute(realistMapLayer.queryString, x, y, zoom)
        }
}
