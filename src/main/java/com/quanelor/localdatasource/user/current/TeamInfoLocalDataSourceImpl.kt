/*
 * Keeps one TeamInfo as a JSON string under a single key in the private "teamInfo" preferences
 * file. update encodes it with Gson and saves it, get decodes it back, and clear removes the key.
 */
package com.quanelor.localdatasource.user.current

import android.content.Context
import com.google.gson.Gson
import com.quanelor.data.user.TeamInfo
import com.quanelor.datasource.local.user.userinfo.TeamInfoLocalDataSource

class TeamInfoLocalDataSourceImpl(
    private val context: Context
) : TeamInfoLocalDataSource {
    companion object {
        private const val TEAM_INFO = "TEAM_INFO"
    }

    override fun get(): TeamInfo {
        val sharedPreferences = context.getSharedPreferences("teamInfo", Context.MODE_PRIVATE)
        val value = sharedPreferences.getString(TEAM_INFO, "")
        // A missing or empty value gives a fresh TeamInfo() rather than passing an empty string to
        // Gson, so get returns a default both before the first update and after clear.
        return if (value.isNullOrEmpty()) TeamInfo() else Gson().fromJson(
            value,
            TeamInfo::class.java
        )
    }

    override fun update(teamInfo: TeamInfo) {
        val value = Gson().toJson(teamInfo)
        val sharedPreferences = context.getSharedPreferences("teamInfo", Context.MODE_PRIVATE)
        with(sharedPreferences.edit()) {
            putString(TEAM_INFO, value)
            // apply changes the in-memory preferences at once and writes to disk in the
            // background, so a get called right after update already sees the new value.
            apply()
        }
    }

    override fun clear() {
        val sharedPreferences = context.getSharedPreferences("teamInfo", Context.MODE_PRIVATE)
        with(sharedPreferences.edit()) {
            remove(TEAM_INFO)
            apply()
        }
    }
}
