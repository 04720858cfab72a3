/*
 * Builds a TeamInfo from a loosely typed map by reading "keywords" as a list and "followUpTypes"
 * as a list of maps with "id" and "desc" fields. A value that is missing or of the wrong type
 * gives an empty list rather than an error.
 */
package com.quanelor.remotedatasource.user

import com.quanelor.data.user.FollowUpType
import com.quanelor.data.user.TeamInfo

class TeamInfoRemoteEntityMapper {

    fun toTeamInfo(teamInfo: Map<String, Any>) : TeamInfo {
        val keywords = parseKeywords(teamInfo)
        val followUpTypes = parseFollowUpTypes(teamInfo)

        return TeamInfo(
            keywords = keywords,
            followUpTypes = followUpTypes
        )
    }

    private fun parseKeywords(teamInfo: Map<String, Any>): List<String> {

        val keywordList = arrayListOf<String>()
        val keywords = teamInfo["keywords"]
        if (keywords is List<*>) {
            keywords.forEach {
                // String templating accepts any element, so 5 becomes "5" and a null element
                // becomes "null".
                keywordList.add("$it")
            }
        }

        return keywordList
    }

    private fun parseFollowUpTypes(teamInfo: Map<String, Any>): List<FollowUpType> {
        val followUpTypes = arrayListOf<FollowUpType>()
        val types = teamInfo["followUpTypes"]
        if (types is List<*>) {
            types.forEach {
                // Entries that are not maps are skipped silently.
                if (it is Map<*,*>) {
                    // The id is parsed from its string form, so 7 or "7" gives 7. A missing id
                    // gives 0. Text that is not an integer, such as "7.0", makes toInt throw.
                    val id = it["id"]?.toString()?.toInt() ?: 0
                    val desc = it["desc"]?.toString() ?: ""

                    followUpTypes.add(FollowUpType(id, desc))
                }
            }
        }

        return followUpTypes
    }
}
