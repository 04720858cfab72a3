/*
 * Pairs a map layer with a display label and an active flag; the label defaults to empty and the
 * flag to false.
 */
package com.quanelor.data.searchresult.map.layer

data class MapLayerOption(
    val label: String = "",
    val isActive: Boolean = false,
    val type: MapLayer,
) {
    /**
     * Positional form that maps name to label and isVisible to isActive.
     */
    constructor(mapLayer: MapLayer, name: String, isVisible: Boolean) : this(label = name, isActive = isVisible, type = mapLayer)
}
