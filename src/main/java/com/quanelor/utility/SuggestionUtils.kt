package com.quanelor.utility

import com.quanelor.data.search.suggestion.Emplacement
import com.quanelor.data.search.suggestion.EmplacementGroup

object SuggestionUtils {

    /**
     * A listing found by several of its fields (MLS number, address) is suggested once, where it
     * comes first.
     */
    @JvmStatic
    fun filterAutoCompleteSearchResultsForSameListing(emplacements: List<Emplacement>): List<Emplacement> {
        val listings = mutableSetOf<String>()
        return emplacements.filter { it.group != EmplacementGroup.LISTING || listings.add(it.serviceValue) }
    }
}
