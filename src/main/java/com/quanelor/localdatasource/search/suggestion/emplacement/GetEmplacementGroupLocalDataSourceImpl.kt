package com.quanelor.localdatasource.search.suggestion.emplacement

import com.quanelor.data.search.suggestion.EmplacementGroup
import com.quanelor.datasource.local.search.suggestion.emplacement.GetEmplacementGroupLocalDataSource

/**
 * The group of this id among the groups the app knows, or null.
 */
class GetEmplacementGroupLocalDataSourceImpl : GetEmplacementGroupLocalDataSource {
    override fun get(groupId: String): EmplacementGroup? = EmplacementGroup.values().firstOrNull { it.id == groupId }
}
