/*
 * Bedroom and bathroom counts kept as strings, each empty by default.
 */
package com.quanelor.data.listing

import java.io.Serializable

data class RoomCount(
    val bedrooms: String = "",
    val bathrooms: String = ""
) : Serializable
