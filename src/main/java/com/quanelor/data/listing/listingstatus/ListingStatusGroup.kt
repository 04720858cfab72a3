package com.quanelor.data.listing.listingstatus

import com.quanelor.data.Color
import java.io.Serializable

/**
 * A group of listing statuses; only the group key is stored, shareable comes from the server.
 */
data class ListingStatusGroup(
    val key: String = "",
    val label: String = "",
    val type: ListingStatusGroupType = ListingStatusGroupType.UNDEFINED,
    private val shareable: Boolean = true,
    val color: Color = Color()
) : Serializable {

    fun isShareable(): Boolean = shareable
}

/**
 * The keys of these groups, as the listing requests send them.
 */
fun List<ListingStatusGroup>.toStatusKeys(): List<String> = map { it.key }
