package com.quanelor.interactor.search.lastsearch.config

/**
 * Stores whether the advanced search starts from the last advanced search.
 */
interface SetRememberLastAdvancedSearchInteractor {
    fun execute(rememberLastAdvancedSearch: Boolean)
}
