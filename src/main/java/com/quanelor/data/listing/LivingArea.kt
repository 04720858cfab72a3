/*
 * Holds the living area as text, an empty string by default.
 */
package com.quanelor.data.listing

import java.io.Serializable

data class LivingArea(
    val value: String = ""
) : Serializable
