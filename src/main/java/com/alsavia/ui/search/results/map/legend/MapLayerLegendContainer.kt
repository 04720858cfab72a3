/*
 * Hosts the Compose legend inside an ordinary Android view hierarchy and renders
 * MapLayerLegendView for whatever legend was last assigned.
 */
package com.alsavia.ui.search.results.map.legend

import android.content.Context
import android.util.AttributeSet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView

import com.quanelor.data.searchresult.map.layer.MapLegend

class MapLayerLegendContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * Held in Compose state so that assigning legend recomposes Content; until the first
     * assignment it holds a default MapLegend().
     */
    private val _legend = mutableStateOf(MapLegend())
    var legend: MapLegend
        get() = _legend.value
        set(value) {
            _legend.value = value
        }

    @Composable
    override fun Content() {
        MapLayerLegendView(legend)
    }
}
