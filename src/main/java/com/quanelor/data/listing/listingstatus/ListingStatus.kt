/*
 * A listing status code and its label, both empty by default.
 */
package com.quanelor.data.listing.listingstatus

import java.io.Serializable

data class ListingStatus(
    val code: String = "",
    val label: String = ""
) : Serializable
