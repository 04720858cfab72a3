package com.quanelor.data.agent

import com.quanelor.data.listing.listingstatus.ListingStatusGroup
import com.quanelor.data.listing.listingstatus.ListingStatusGroupType

/**
 * One set of an agent's listings, counted and shown together: the listings in these status groups.
 */
data class AgentListingConfig(
    val type: ListingStatusGroupType,
    val groups: List<ListingStatusGroup>
)
