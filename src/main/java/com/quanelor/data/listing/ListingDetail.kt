package com.quanelor.data.listing

import com.quanelor.data.agent.Agent
import com.quanelor.data.listing.module.ListingModuleConfig
import java.io.Serializable

/**
 * A listing with its full details: the summary, the listing agents and the id of the agent taking
 * showing requests (empty: none) and the modules of the detail.
 */
data class ListingDetail @JvmOverloads constructor(
    val summary: ListingSummary = ListingSummary(),
    val listingAgents: List<Agent> = emptyList(),
    val showingRequestAgent: String = "",
    val modules: List<ListingModuleConfig> = emptyList()
) : Serializable {

    /**
     * True when no listing stands behind this detail.
     */
    fun isEmptyDetails() = summary.id.isEmpty()
}
