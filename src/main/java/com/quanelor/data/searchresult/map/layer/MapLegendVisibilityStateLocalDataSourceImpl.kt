/*
 * Stores each map layer's LegendState as JSON in a private SharedPreferences file, keyed by the
 * layer's runtime class name, so all instances of one layer class share a single entry. getState
 * returns hidden when nothing is stored. setState overwrites that layer's entry, and clear wipes
 * every layer's entry at once.
 */
package com.quanelor.data.searchresult.map.layer

import android.content.Context
import androidx.core.content.edit
import com.quanelor.datasource.local.searchresult.map.layer.MapLegendVisibilityStateLocalDataSource
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class MapLegendVisibilityStateLocalDataSourceImpl(private val context: Context) : MapLegendVisibilityStateLocalDataSource {

    override fun getState(mapLayer: MapLayer): LegendState {
        val sharedPreferences = context.getSharedPreferences(LEGEND_VISIBILITY_DATASTORE, Context.MODE_PRIVATE)
        // Anonymous classes have no simple name, so they all share the empty-string key.
        val serializedLegendState = sharedPreferences.getString(mapLayer::class.simpleName.orEmpty(), null).orEmpty()
        // A missing key gives null, which orEmpty turns into blank, so a layer never set reads as
        // hidden.
        return if (serializedLegendState.isBlank()) {
            LegendState.STATE_HIDDEN
        } else {
            Json.decodeFromString<LegendState>(serializedLegendState)
        }
    }

    override fun setState(mapLayer: MapLayer, state: LegendState) {
        context
            .getSharedPreferences(LEGEND_VISIBILITY_DATASTORE, Context.MODE_PRIVATE)
            .edit {
                putString(mapLayer::class.simpleName.orEmpty(), Json.encodeToString(state))
            }
    }

    override fun clear() {
        context
            .getSharedPreferences(LEGEND_VISIBILITY_DATASTORE, Context.MODE_PRIVATE)
            .edit {
                clear()
            }
    }

    companion object {
        private const val LEGEND_VISIBILITY_DATASTORE = "LEGEND_VISIBILITY_DATASTORE"
    }
}
