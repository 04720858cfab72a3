/*
 * Holds a stats tab's label and status groups; hasActive checks for any ACTIVE group.
 */
package com.quanelor.data.search.stats

import com.quanelor.data.listing.listingstatus.ListingStatusGroup
import com.quanelor.data.listing.listingstatus.ListingStatusGroupType

data class StatsTabConfig(val label: String = "",
                          val groups: List<ListingStatusGroup> = emptyList()) {

    /**
     * Blank includes whitespace-only labels.
     */
    val isEmpty: Boolean
            get() = label.isBlank() && groups.isEmpty()

    fun hasActive() =
            groups.any {
                (it.type == ListingStatusGroupType.ACTIVE)
            }
}
