/*
 * Binds the three saved search view models, each with one dependency resolved by type, along with
 * the repository and the place-suggestion sources. The repository and the sources are factories,
 * so each request builds a new object.
 */
package com.alsavia.di

import com.alsavia.repository.SavedSearchRepository
import com.alsavia.ui.savedsearch.AgentSavedSearchViewModel
import com.alsavia.ui.savedsearch.LocalSavedSearchViewModel
import com.alsavia.ui.savedsearch.MatrixSavedSearchViewModel
import com.quanelor.datasource.local.search.suggestion.emplacement.GetEmplacementGroupLocalDataSource
import com.quanelor.datasource.remote.search.suggestion.emplacement.GetEmplacementSuggestionsRemoteDataSource
import com.quanelor.localdatasource.search.suggestion.emplacement.GetEmplacementGroupLocalDataSourceImpl
import com.quanelor.remotedatasource.search.suggestion.emplacement.GetEmplacementSuggestionsRemoteDataSourceImpl
import com.quanelor.remotedatasource.search.suggestion.emplacement.mapper.EmplacementRemoteEntityMapper
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The saved searches' lists and the place suggestions of the search screens.
 */
val savedSearchModule = module {
    // Holds the application context rather than an activity's.
    factory { SavedSearchRepository(androidContext()) }
    viewModel { AgentSavedSearchViewModel(get()) }
    viewModel { LocalSavedSearchViewModel(get()) }
    viewModel { MatrixSavedSearchViewModel(get()) }
    factory<GetEmplacementGroupLocalDataSource> { GetEmplacementGroupLocalDataSourceImpl() }
    factory { EmplacementRemoteEntityMapper(get()) }
    // Two arguments resolved by type; the entity mapper above is itself built with one more
    // resolved dependency.
    factory<GetEmplacementSuggestionsRemoteDataSource> { GetEmplacementSuggestionsRemoteDataSourceImpl(get(), get()) }
}
