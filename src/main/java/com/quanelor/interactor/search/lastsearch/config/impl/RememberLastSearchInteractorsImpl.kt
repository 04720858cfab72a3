/*
 * Four thin wrappers over the user preferences data source. Two get and set how the last map
 * search is reused, and two get and set whether the last advanced search is remembered.
 */
package com.quanelor.interactor.search.lastsearch.config.impl

import com.quanelor.data.search.RememberLastSearchType
import com.quanelor.datasource.local.preferences.UserPreferencesLocalDataSource
import com.quanelor.interactor.search.lastsearch.config.GetRememberLastAdvancedSearchInteractor
import com.quanelor.interactor.search.lastsearch.config.GetRememberLastMapSearchTypeInteractor
import com.quanelor.interactor.search.lastsearch.config.SetRememberLastAdvancedSearchInteractor
import com.quanelor.interactor.search.lastsearch.config.SetRememberLastMapSearchTypeInteractor

/**
 * Reads the reuse mode that SetRememberLastMapSearchTypeInteractorImpl writes, when both are given
 * the same data source. Any default for the unset case comes from that data source.
 */
class GetRememberLastMapSearchTypeInteractorImpl(private val dataSource: UserPreferencesLocalDataSource) : GetRememberLastMapSearchTypeInteractor {
    override fun execute() = dataSource.getRememberLastMapSearchType()
}

/**
 * Writes the type at once through the data source, so the next get sees it.
 */
class SetRememberLastMapSearchTypeInteractorImpl(private val dataSource: UserPreferencesLocalDataSource) : SetRememberLastMapSearchTypeInteractor {
    override fun execute(type: RememberLastSearchType) = dataSource.setRememberLastMapSearchType(type)
}

/**
 * Reads the advanced-search flag that SetRememberLastAdvancedSearchInteractorImpl writes. Any
 * value for the unset case comes from the data source.
 */
class GetRememberLastAdvancedSearchInteractorImpl(private val dataSource: UserPreferencesLocalDataSource) : GetRememberLastAdvancedSearchInteractor {
    override fun execute() = dataSource.getRememberLastAdvancedSearch()
}

/**
 * Writes the flag through the data source, so the next get sees it.
 */
class SetRememberLastAdvancedSearchInteractorImpl(private val dataSource: UserPreferencesLocalDataSource) : SetRememberLastAdvancedSearchInteractor {
    override fun execute(rememberLastAdvancedSearch: Boolean) = dataSource.setRememberLastAdvancedSearch(rememberLastAdvancedSearch)
}
