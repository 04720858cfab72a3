/*
 * Supplies the current team information by delegating straight to the local data source, with no
 * caching or transformation.
 */
package com.quanelor.interactor.user.current.impl

import com.quanelor.datasource.local.user.userinfo.TeamInfoLocalDataSource
import com.quanelor.interactor.user.current.GetTeamInfoInteractor

class GetTeamInfoInteractorImpl(
    private val teamInfoLocalDataSource: TeamInfoLocalDataSource
) : GetTeamInfoInteractor {

    override fun get() =
        teamInfoLocalDataSource.get()
}
