/*
 * Wraps an area's string key; equality compares that string alone.
 */
package com.quanelor.data.city.area

import java.io.Serializable

data class AreaKey(val value: String) : Serializable
