package com.quanelor.interactor.search.lastsearch.config

/**
 * Tells whether the advanced search starts from the last advanced search.
 */
interface GetRememberLastAdvancedSearchInteractor {
    fun execute(): Boolean
}
