package com.quanelor.interactor.agent

/**
 * Tells whether the team's listings are shown with the agent's own listings.
 */
interface IsTeamListingsEnabledInteractor {
    fun execute(): Boolean
}
