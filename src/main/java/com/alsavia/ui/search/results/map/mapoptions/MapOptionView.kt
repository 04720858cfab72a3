/*
 * Draws the map settings from three state values of MapLayerViewModel and sends every tap back to
 * it, keeping no state of its own. A row of radio buttons picks the map type through
 * changeMapType. Below it comes one switch row per layer option, with the base options listed
 * before the other set. The checked marks follow only what the view model emits, so a tap shows on
 * screen once the view model's state has changed.
 */
package com.alsavia.ui.search.results.map.mapoptions

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.RadioButton
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alsavia.R
import com.alsavia.ui.search.results.map.MapLayerViewModel
import com.quanelor.data.searchresult.map.MapType

/**
 * The map options: the map type, then a switch for each layer the user may show.
 */
@Composable
fun MapOptionView(mapLayerViewModel: MapLayerViewModel) {
    // collectAsState recomposes this view whenever any of the three values changes.
    val mapType by mapLayerViewModel.mapType.collectAsState()
    val baseOptions by mapLayerViewModel.baseMapLayerOptions.collectAsState()
    val realistOptions by mapLayerViewModel.realistMapLayerOptions.collectAsState()
    Column(modifier = Modifier.padding(16.dp)) {
        Row {
            listOf(
                MapType.DEFAULT to R.string.search_results_map_type_default,
                MapType.SATELLITE to R.string.search_results_map_type_satellite,
                MapType.TERRAIN to R.string.search_results_map_type_terrain,
            ).forEach { (type, label) ->
                Row(
                    modifier = Modifier.selectable(selected = mapType == type, onClick = { mapLayerViewModel.changeMapType(type) }),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // onClick is null, so the whole selectable row takes the tap; the button only
                    // shows the state, and a tap on it does not make a second call.
                    RadioButton(selected = mapType == type, onClick = null)
                    Text(text = stringResource(label), modifier = Modifier.padding(end = 8.dp))
                }
            }
        }
        (baseOptions + realistOptions).forEach { option ->
            Row(
                modifier = Modifier.fillMaxWidth()
                    .toggleable(value = option.isActive, onValueChange = { mapLayerViewModel.onMapLayerOptionClicked(option) }),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the label the remaining width, which pushes the switch to the
                // row's end; like the radio button, the switch has no handler of its own, and the
                // row's toggleable handles the tap.
                Text(text = option.label, modifier = Modifier.weight(1f))
                Switch(checked = option.isActive, onCheckedChange = null)
            }
        }
    }
}
