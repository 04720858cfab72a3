/*
 * A serializable pair of an area key and its display label.
 */
package com.quanelor.data.city.area

import java.io.Serializable

data class Area(val key: AreaKey, val label: String) : Serializable
