/*
 * Gives the agent listing configs; the shown implementation builds one per status group type.
 */
package com.quanelor.interactor.agent

import com.quanelor.data.agent.AgentListingConfig

interface GetAgentListingConfigsInteractor {
    fun execute(): List<AgentListingConfig>
}
