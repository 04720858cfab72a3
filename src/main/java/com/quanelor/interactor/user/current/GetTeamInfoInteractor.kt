/*
 * Declares a synchronous read of the current team's information.
 */
package com.quanelor.interactor.user.current

import com.quanelor.data.user.TeamInfo

interface GetTeamInfoInteractor {
    fun get(): TeamInfo
}
