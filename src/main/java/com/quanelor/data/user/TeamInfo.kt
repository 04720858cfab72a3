/*
 * Holds keyword and follow-up type lists, both empty by default.
 */
package com.quanelor.data.user

data class TeamInfo(
    val keywords: List<String> = emptyList(),
    val followUpTypes: List<FollowUpType> = emptyList()
)
