/*
 * Legend row types: each row has a title plus either a color swatch or a pattern URL.
 */
package com.quanelor.data.searchresult.map.layer

import com.quanelor.data.Color
import com.quanelor.data.application.StringId
import com.quanelor.data.common.Url

import kotlinx.serialization.Serializable

@Serializable
sealed class MapLegendRow {
    abstract val title: StringId

    @Serializable
    data class ColorRow(
        override val title: StringId,
        val color: Color,
    ) : MapLegendRow()

    @Serializable
    data class PatternRow(
        override val title: StringId,
        val pattern: Url,
    ) : MapLegendRow()
}
