package com.alsavia.di

import com.alsavia.ui.message.WebMessageController
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The main menus' view models and the web messages they show.
 */
val mainMenuModule = module {
    single { WebMessageController() }
    viewModel(definition = MainMenuAgentViewModelDefinition)
    viewModel(definition = MainMenuClientViewModelDefinition)
}
