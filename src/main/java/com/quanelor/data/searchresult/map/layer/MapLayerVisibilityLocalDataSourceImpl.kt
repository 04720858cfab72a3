/*
 * Stores one visibility flag per map layer in a private SharedPreferences file, keyed by the
 * layer's runtime class simple name. Reads fall back to the caller's default when no flag is
 * stored, and writes persist asynchronously through apply().
 */
package com.quanelor.data.searchresult.map.layer

import android.content.Context

import com.quanelor.datasource.local.searchresult.map.layer.MapLayerVisibilityLocalDataSource

class MapLayerVisibilityLocalDataSourceImpl(
    private val context: Context,
) : MapLayerVisibilityLocalDataSource {

    companion object {
        private const val LAYER_VISIBILITY_DATASTORE = "LAYER_VISIBILITY_DATASTORE"
    }

    /**
     * Every instance of one layer class shares a single key; the !! throws for an anonymous class,
     * which has no simple name.
     */
    override fun isVisible(mapLayer: MapLayer, defaultValue: Boolean): Boolean {
        return context
            .getSharedPreferences(LAYER_VISIBILITY_DATASTORE, Context.MODE_PRIVATE)
            .getBoolean(mapLayer::class.simpleName!!, defaultValue)
    }

    override fun setVisible(mapLayer: MapLayer) {
        val editor = context.getSharedPreferences(LAYER_VISIBILITY_DATASTORE, Context.MODE_PRIVATE).edit()
        editor.putBoolean(mapLayer::class.simpleName!!, true)
        // apply() updates memory at once, so a read right after this already sees the new value.
        editor.apply()
    }

    override fun setHidden(mapLayer: MapLayer) {
        val editor = context.getSharedPreferences(LAYER_VISIBILITY_DATASTORE, Context.MODE_PRIVATE).edit()
        editor.putBoolean(mapLayer::class.simpleName!!, false)
        editor.apply()
    }

    override fun clear() {
        val editor = context.getSharedPreferences(LAYER_VISIBILITY_DATASTORE, Context.MODE_PRIVATE).edit()
        // Removes every stored layer flag, so later reads return the caller's defaults.
        editor.clear()
            .apply()
    }
}
