package com.quanelor.interactor.agent.impl

import com.quanelor.data.agent.AgentListingConfig
import com.quanelor.data.listing.listingstatus.ListingStatusGroup
import com.quanelor.data.listing.listingstatus.ListingStatusGroupType
import com.quanelor.interactor.agent.GetAgentListingConfigsInteractor

/**
 * One config per known status group type, in the types' order; the group's key is the type's name.
 */
class GetAgentListingConfigsInteractorImpl : GetAgentListingConfigsInteractor {
    override fun execute(): List<AgentListingConfig> = ListingStatusGroupType.values()
        .filter { it != ListingStatusGroupType.UNDEFINED }
        .map { AgentListingConfig(it, listOf(ListingStatusGroup(key = it.name, type = it))) }
}
