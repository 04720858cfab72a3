package com.quanelor.data.listing

import com.quanelor.data.agent.Agent
import java.io.Serializable

/**
 * A listing with its full details: the summary and the listing agents.
 */
data class ListingDetail(
    val summary: ListingSummary = ListingSummary(),
    val listingAgents: List<Agent> = emptyList()
) : Serializable
