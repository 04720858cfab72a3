/*
 * Supplies URLs for the 256-pixel tiles of one layer by asking the view model for each tile's
 * address.
 */
package com.alsavia.ui.search.results.map.tileprovider

import com.google.android.gms.maps.model.UrlTileProvider
import com.quanelor.data.searchresult.map.layer.MapLayer
import com.alsavia.ui.search.results.map.MapLayerViewModel
import java.net.URL
import kotlinx.coroutines.runBlocking

class RealistTileProvider(private val mapLayerViewModel: MapLayerViewModel, private val mapLayer: MapLayer.Realist) :
    UrlTileProvider(256, 256) {

    override fun getTileUrl(x: Int, y: Int, zoom: Int): URL? {
        // runBlocking lets the suspend lookup be used from this blocking callback. A null result
        // means no tile is drawn at that position.
        return runBlocking { mapLayerViewModel.getTileUrl(x, y, zoom, mapLayer)?.let { URL(it.url) } }
    }

}
