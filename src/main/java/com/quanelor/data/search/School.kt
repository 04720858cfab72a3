package com.quanelor.data.search

/**
 * A school shown on the map.
 */
data class School(
    val id: String,
    val name: String,
    val location: LatLng
)
