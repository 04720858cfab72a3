/*
 * Describes the shape of the autocomplete answer; the Kotlin defaults fill in empty strings and
 * lists for constructor arguments that are left out.
 */
package com.quanelor.remotedatasource.search.suggestion.emplacement.service

/**
 * The answer of getAutocompleteEmplacements: {"body": {"autoCompleteEmplacements": [...]}}.
 */
data class AutoCompleteEmplacementsEntity(val body: Body) {

    data class Body(val autoCompleteEmplacements: List<AutoCompleteEmplacementEntity> = emptyList())

    /**
     * subEmplacements has this same type, so suggestions can nest to any depth.
     */
    data class AutoCompleteEmplacementEntity(
        val id: String = "",
        val groupId: String = "",
        val labelWithSearchTag: String = "",
        val mlsNumberWithSearchTag: String = "",
        val postalCodeWithSearchTag: String = "",
        val serviceValue: String = "",
        val subEmplacements: List<AutoCompleteEmplacementEntity> = emptyList()
    )
}
