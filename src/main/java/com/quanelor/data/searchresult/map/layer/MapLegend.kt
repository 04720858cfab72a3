package com.quanelor.data.searchresult.map.layer

import com.quanelor.data.application.StringId

import kotlinx.serialization.Serializable

/**
 * Serializable legend whose rows are reachable only by index, count and emptiness; the title
 * defaults to COMMON_EMPTY and the rows to none.
 */
@Serializable
data class MapLegend(
    val title: StringId = StringId.COMMON_EMPTY,
    private val rows: List<MapLegendRow> = emptyList(),
) {
    /**
     * Throws IndexOutOfBoundsException unless 0 <= position < numberOfRows().
     */
    fun getRow(position: Int): MapLegendRow = rows[position]
    fun numberOfRows(): Int = rows.size
    fun isEmpty(): Boolean = rows.isEmpty()
}
