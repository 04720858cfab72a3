package com.quanelor.data.search

import java.io.Serializable

data class LatLng(
    val latitude: Double = 0.0,
    val longitude: Double = 0.0
) : Serializable {

    /**
     * 0,0 is the default that stands for no position.
     */
    fun isEmpty(): Boolean = latitude == 0.0 && longitude == 0.0
}
