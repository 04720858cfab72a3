/*
 * Wraps a city's string key; data class equality compares the string.
 */
package com.quanelor.data.city

import java.io.Serializable

data class CityKey(val value: String) : Serializable
