/*
 * A serializable label and text pair, both empty by default.
 */
package com.quanelor.data.listing

import java.io.Serializable

data class ListingInfo(
    val label: String = "",
    val info: String = ""
) : Serializable
