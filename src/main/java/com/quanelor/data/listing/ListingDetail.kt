package com.quanelor.data.listing

import com.quanelor.data.agent.Agent
import java.io.Serializable

/**
 * A listing with its full details: the summary, the listing agents and the id of the agent taking
 * showing requests (empty: none).
 */
data class ListingDetail @JvmOverloads constructor(
    val summary: ListingSummary = ListingSummary(),
    val listingAgents: List<Agent> = emptyList(),
    val showingRequestAgent: String = ""
) : Serializable
