/*
 * Read and write the team-listings switch through the user preferences data source. When both
 * classes are given the same data source, a value set by one is what the other reads on its next
 * call.
 */
package com.quanelor.interactor.agent.impl

import com.quanelor.datasource.local.preferences.UserPreferencesLocalDataSource
import com.quanelor.interactor.agent.IsTeamListingsEnabledInteractor
import com.quanelor.interactor.agent.SetTeamListingsEnabledInteractor

class IsTeamListingsEnabledInteractorImpl(private val dataSource: UserPreferencesLocalDataSource) : IsTeamListingsEnabledInteractor {
    override fun execute() = dataSource.isTeamListingsEnabled()
}

class SetTeamListingsEnabledInteractorImpl(private val dataSource: UserPreferencesLocalDataSource) : SetTeamListingsEnabledInteractor {
    override fun execute(isEnabled: Boolean) = dataSource.setTeamListingsEnabled(isEnabled)
}
