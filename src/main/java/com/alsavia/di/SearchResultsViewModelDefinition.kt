/*
 * Koin definition that picks which search-results view model to create by asking the current
 * application config whether the app is free.
 */
package com.alsavia.di

import com.quanelor.interactor.applicationconfig.GetCurrentApplicationConfigInteractor
import com.alsavia.ui.search.results.viewmodel.AgentSearchResultsViewModel
import com.alsavia.ui.search.results.viewmodel.ClientSearchResultsViewModel
import com.alsavia.ui.search.results.viewmodel.SearchResultsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SearchResultsViewModelDefinition : Function2<Scope, DefinitionParameters, SearchResultsViewModel> {
    override fun invoke(viewModelScope: Scope, parameters: DefinitionParameters): SearchResultsViewModel {
        // The config is read once, when the view model is created, so the chosen variant stays
        // fixed for that instance even if the config changes later.
        val isFreeVersion = viewModelScope.get<GetCurrentApplicationConfigInteractor>()
            .execute().isFree

        // When isFree is true a ClientSearchResultsViewModel is returned, otherwise an
        // AgentSearchResultsViewModel; each untyped get infers its type from that constructor's
        // parameters.
        return if (isFreeVersion) ClientSearchResultsViewModel(viewModelScope.get(), viewModelScope.get(), viewModelScope.get())
        else AgentSearchResultsViewModel(viewModelScope.get(), viewModelScope.get(), viewModelScope.get())
    }
}
