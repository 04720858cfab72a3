/*
 * Converts remote autocomplete emplacement entities into Emplacement objects, looking up each
 * entity's groupId in a local data source. toEntity and subEmplacementsToEntities call each other,
 * so nested sub-emplacements go through the same conversion. At any depth, an entity whose group
 * is not found locally is left out, and its whole subtree goes with it.
 */
package com.quanelor.remotedatasource.search.suggestion.emplacement.mapper

import com.quanelor.data.search.suggestion.Emplacement
import com.quanelor.datasource.local.search.suggestion.emplacement.GetEmplacementGroupLocalDataSource
import com.quanelor.remotedatasource.search.suggestion.emplacement.service.AutoCompleteEmplacementsEntity

class EmplacementRemoteEntityMapper(
    private val getEmplacementGroupLocalDataSource: GetEmplacementGroupLocalDataSource
) {

    fun toEntity(emplacementRemoteEntity: AutoCompleteEmplacementsEntity.AutoCompleteEmplacementEntity): Emplacement? {

        // The lookup runs once for every entity, nested ones included, so a payload with N entries
        // in total makes N local lookups.
        val group = getEmplacementGroupLocalDataSource.get(emplacementRemoteEntity.groupId)

        // Returning null lets callers' mapNotNull drop the entity instead of building an
        // Emplacement without a group.
        return if (group == null) {
            null
        } else {
            Emplacement(
                id = emplacementRemoteEntity.id,
                group = group,
                labelWithSearchTag = emplacementRemoteEntity.labelWithSearchTag,
                mlsNumberWithSearchTag = emplacementRemoteEntity.mlsNumberWithSearchTag,
                postalCodeWithSearchTag = emplacementRemoteEntity.postalCodeWithSearchTag,
                serviceValue = emplacementRemoteEntity.serviceValue,
                subEmplacements = subEmplacementsToEntities(emplacementRemoteEntity.subEmplacements)
            )
        }
    }

    /**
     * The recursion goes as deep as the sub-emplacement nesting in the remote payload, and an
     * empty list gives an empty result.
     */
    private fun subEmplacementsToEntities(remoteEntities: List<AutoCompleteEmplacementsEntity.AutoCompleteEmplacementEntity>): List<Emplacement> {
        return remoteEntities.mapNotNull {
            toEntity(it)
        }
    }
}
