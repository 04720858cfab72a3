package com.alsavia.di

import com.alsavia.repository.ListingRepository
import com.alsavia.ui.agent.listing.AgentListingConfigViewModel
import com.alsavia.ui.agent.listing.AgentListingCountViewModel
import com.quanelor.interactor.agent.GetAgentListingConfigsInteractor
import com.quanelor.interactor.agent.impl.GetAgentListingConfigsInteractorImpl
import com.quanelor.interactor.search.statustranslator.TranslateStatusKeyToLookupKeyInteractor
import com.quanelor.interactor.search.statustranslator.impl.TranslateStatusKeyToLookupKeyInteractorImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The agent screens' listing configs and counts. AgentListingCountViewModelFactory reads a new
 * count view model from the root scope for each config.
 */
val agentModule = module {
    factory<GetAgentListingConfigsInteractor> { GetAgentListingConfigsInteractorImpl() }
    factory<TranslateStatusKeyToLookupKeyInteractor> { TranslateStatusKeyToLookupKeyInteractorImpl() }
    viewModel { AgentListingConfigViewModel(get()) }
    factory { AgentListingCountViewModel(ListingRepository()) }
}
