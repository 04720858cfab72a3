package com.quanelor.data.search

import java.io.Serializable

/**
 * A box on the map, from its southwest corner to its northeast corner.
 */
data class LatLngBounds(
    val southwest: LatLng = LatLng(),
    val northeast: LatLng = LatLng()
) : Serializable
