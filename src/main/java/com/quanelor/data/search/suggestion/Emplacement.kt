package com.quanelor.data.search.suggestion

import java.io.Serializable

/**
 * A place suggested for the text typed (a city, an area, a listing), its labels with the typed
 * text tagged, and the value the search sends for it.
 */
data class Emplacement(
    val id: String,
    val group: EmplacementGroup,
    val labelWithSearchTag: String,
    val mlsNumberWithSearchTag: String,
    val postalCodeWithSearchTag: String,
    val serviceValue: String,
    val subEmplacements: List<Emplacement>
) : Serializable
