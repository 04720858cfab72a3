package com.quanelor.data.search

import java.io.Serializable

/**
 * A region of the map: its south-west and north-east corners.
 */
data class LatLngBounds(
    val southwest: LatLng = LatLng(),
    val northeast: LatLng = LatLng()
) : Serializable
