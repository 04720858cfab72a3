/*
 * Maps a server group id to an EmplacementGroup, or to null when none matches.
 */
package com.quanelor.datasource.local.search.suggestion.emplacement

import com.quanelor.data.search.suggestion.EmplacementGroup

interface GetEmplacementGroupLocalDataSource {
    fun get(groupId: String): EmplacementGroup?
}
