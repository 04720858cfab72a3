/*
 * Renders a map layer's legend as a title above a scrolling list of rows, each row being a small
 * round icon followed by a localized grey label. MapLayerLegendView lays out the title and a lazy
 * list that asks the legend for its row count and fetches each row by index. LegendRowView pairs
 * an icon with the row's title. LegendIconView picks a solid colour dot for colour rows or a
 * remotely loaded image for pattern rows. The preview builds a sample legend of seven colour rows.
 */
package com.alsavia.ui.search.results.map.legend

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import com.quanelor.data.Color
import com.quanelor.data.application.StringId
import com.quanelor.data.searchresult.map.layer.MapLegend
import com.quanelor.data.searchresult.map.layer.MapLegendRow
import com.alsavia.R
import com.alsavia.ui.common.component.string.stringResource
import unnamed.toComposeColor

@Composable
fun MapLayerLegendView(legend: MapLegend) {
    Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(text = stringResource(legend.title), modifier = Modifier.padding(start = 10.dp, bottom = 3.dp), fontSize = 20.sp)
        LazyColumn(modifier = Modifier.fillMaxWidth()) {
            // items(n) hands indices 0 until n to the lambda, so getRow must accept every index
            // below numberOfRows; a count of zero shows only the title.
            items(legend.numberOfRows()) {
                LegendRowView(legend.getRow(it))
            }
        }
    }
}

@Composable
private fun LegendRowView(row: MapLegendRow) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, top = 3.dp, bottom = 3.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Colour and pattern icons are both 16dp, so the labels of those rows line up.
        LegendIconView(row)
        Text(
            text = stringResource(row.title),
            modifier = Modifier.fillMaxWidth().padding(start = 10.dp),
            color = colorResource(R.color.darker_gray),
        )
    }
}

@Composable
private fun LegendIconView(row: MapLegendRow) {
    // A row that is neither ColorRow nor PatternRow emits no icon, so its label starts 16dp
    // further left than the others.
    if (row is MapLegendRow.ColorRow) {
        ColorIconView(row.color)
    } else if (row is MapLegendRow.PatternRow) {
        // The pattern's value is passed on as the image URL.
        PatternIconView(row.pattern.value)
    }
}

@Composable
private fun ColorIconView(color: Color) {
    // clip comes before background, so the fill is painted only inside the circle; with background
    // first, the square fill would be drawn before the clip.
    Box(
        modifier = Modifier.size(16.dp).clip(CircleShape).background(color = color.toComposeColor()),
    )
}

@Composable
private fun PatternIconView(patternUrl: kotlin.String) {
    // Uses the image loader supplied by the composition instead of building a new one.
    val imageLoader = LocalImageLoader.current
    val context = LocalContext.current
    // rememberImagePainter keeps the painter across recompositions instead of starting a new
    // request on every pass.
    val painter = rememberImagePainter(ImageRequest.Builder(context).data(patternUrl).build(), imageLoader)
    Image(
        painter = painter,
        contentDescription = null,
        modifier = Modifier.size(16.dp).clip(CircleShape),
    )
}

@Preview
@Composable
private fun MapLayerLegendViewPreview() {
    MapLayerLegendView(
        MapLegend(
            StringId.MAP_LAYER_REALIST_FLOOD_ZONE,
            listOf(
                MapLegendRow.ColorRow(title = StringId.MAP_LAYER_REALIST_FLOOD_ZONE_LEGEND_ITEM_1, color = Color("#000099")),
                MapLegendRow.ColorRow(title = StringId.MAP_LAYER_REALIST_FLOOD_ZONE_LEGEND_ITEM_2, color = Color("#3333FF")),
                MapLegendRow.ColorRow(title = StringId.MAP_LAYER_REALIST_FLOOD_ZONE_LEGEND_ITEM_3, color = Color("#8B47CF")),
                MapLegendRow.ColorRow(title = StringId.MAP_LAYER_REALIST_FLOOD_ZONE_LEGEND_ITEM_4, color = Color("#D9B6FC")),
                MapLegendRow.ColorRow(title = StringId.MAP_LAYER_REALIST_FLOOD_ZONE_LEGEND_ITEM_5, color = Color("#CCFFCC")),
                MapLegendRow.ColorRow(title = StringId.MAP_LAYER_REALIST_FLOOD_ZONE_LEGEND_ITEM_6, color = Color("#FFFF00")),
                MapLegendRow.ColorRow(title = StringId.MAP_LAYER_REALIST_FLOOD_ZONE_LEGEND_ITEM_7, color = Color("#FF6600")),
            ),
        ),
    )
}
