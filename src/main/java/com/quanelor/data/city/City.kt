/*
 * A city's key, label and areas (none by default); Java-serializable.
 */
package com.quanelor.data.city

import com.quanelor.data.city.area.Area
import java.io.Serializable

data class City(
    val key: CityKey,
    val label: String,
    val areas: List<Area> = emptyList()
) : Serializable
