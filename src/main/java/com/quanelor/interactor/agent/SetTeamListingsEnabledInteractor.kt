package com.quanelor.interactor.agent

/**
 * Stores whether the team's listings are shown with the agent's own listings.
 */
interface SetTeamListingsEnabledInteractor {
    fun execute(isEnabled: Boolean)
}
