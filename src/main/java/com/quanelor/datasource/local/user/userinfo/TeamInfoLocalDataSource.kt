/*
 * Local store of team info with get, update and clear operations.
 */
package com.quanelor.datasource.local.user.userinfo

import com.quanelor.data.user.TeamInfo

interface TeamInfoLocalDataSource {
  fun get(): TeamInfo

  fun update(teamInfo: TeamInfo)

  fun clear()
}
