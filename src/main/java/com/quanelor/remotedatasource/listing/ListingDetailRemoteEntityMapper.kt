/*
 * Builds a ListingDetail from one answer map by handing that same map to the summary and module
 * mappers and reading the agents itself. The summary fields and the "modules" list sit at the top
 * level of the map, beside "listingAgents" and "showingRequestAgent". Each agent's two phone keys
 * become at most two typed numbers, office first.
 */
package com.quanelor.remotedatasource.listing

import com.quanelor.data.agent.Agent
import com.quanelor.data.agent.ShowingRequestConfig
import com.quanelor.data.listing.ListingDetail
import com.quanelor.data.phone.PhoneNumber
import com.quanelor.data.phone.PhoneType
import com.quanelor.data.phone.Phones
import com.quanelor.remotedatasource.common.RemoteServiceUtil
import com.quanelor.remotedatasource.listing.module.ListingModuleConfigRemoteEntityMapper

/**
 * The server's answer to "getListingDetail" as a ListingDetail: the summary with its dates, the listing agents, the agent taking showing requests and the modules.
 */
class ListingDetailRemoteEntityMapper {

    fun toListingDetail(data: Map<String, *>): ListingDetail {
        // Entries of "listingAgents" that are not maps are skipped; a missing
        // "showingRequestAgent" gives "".
        return ListingDetail(
            summary = ListingSummaryRemoteEntityMapper().toListingSummary(data),
            listingAgents = RemoteServiceUtil.toArray(data["listingAgents"]).filterIsInstance<Map<String, *>>().map { toAgent(it) },
            showingRequestAgent = RemoteServiceUtil.getKeyValueAsString("showingRequestAgent", data, ""),
            modules = ListingModuleConfigRemoteEntityMapper().toListingModuleConfigs(data)
        )
    }

    private fun toAgent(data: Map<String, *>): Agent {
        // Office from "phone", cellular from "cell"; listOfNotNull drops the empty ones, so an
        // agent with only "cell" set gets a Phones holding one cellular number.
        val phones = listOfNotNull(
            phone(data, "phone", PhoneType.Office()),
            phone(data, "cell", PhoneType.Cellular())
        )
        // "phone" is read twice: as the plain phone text here and as the office PhoneNumber above.
        return Agent(
            id = RemoteServiceUtil.getKeyValueAsString("id", data, ""),
            boardId = RemoteServiceUtil.getKeyValueAsString("boardId", data, ""),
            firstName = RemoteServiceUtil.getKeyValueAsString("fn", data, ""),
            lastName = RemoteServiceUtil.getKeyValueAsString("ln", data, ""),
            officeName = RemoteServiceUtil.getKeyValueAsString("office", data, ""),
            email = RemoteServiceUtil.getKeyValueAsString("em", data, ""),
            phone = RemoteServiceUtil.getKeyValueAsString("phone", data, ""),
            corporationName = RemoteServiceUtil.getKeyValueAsString("corporation", data, ""),
            certificate = RemoteServiceUtil.getKeyValueAsString("certificate", data, ""),
            pictureUrl = RemoteServiceUtil.getKeyValueAsString("picture", data, ""),
            phones = Phones(phones),
            website = RemoteServiceUtil.getKeyValueAsString("website", data, ""),
            showingRequestConfig = ShowingRequestConfig(RemoteServiceUtil.getKeyValueAsString("showingRequestLabel", data, ""))
        )
    }

    /**
     * Null when the key's text is empty, which also covers a key that yields the "" default.
     */
    private fun phone(data: Map<String, *>, key: String, type: PhoneType): PhoneNumber? =
        RemoteServiceUtil.getKeyValueAsString(key, data, "").takeIf { it.isNotEmpty() }?.let { PhoneNumber(phoneNumber = it, phoneType = type) }
}
