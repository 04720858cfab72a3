package com.quanelor.data.listing.listingstatus

import java.io.Serializable

/**
 * A group of listing statuses; only the group key is stored, shareable comes from the server.
 */
data class ListingStatusGroup(
    val key: String = "",
    val label: String = "",
    val type: ListingStatusGroupType = ListingStatusGroupType.UNDEFINED,
    private val shareable: Boolean = true
) : Serializable {

    fun isShareable(): Boolean = shareable
}
