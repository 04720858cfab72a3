/*
 * A key and its shown label, both empty by default.
 */
package com.quanelor.data

data class Gender(
    val key: String = "",
    val label: String = ""
)
