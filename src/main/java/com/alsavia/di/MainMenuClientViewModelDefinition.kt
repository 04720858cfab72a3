/*
 * Koin definition that creates a new MainMenuClientViewModel on each call. It takes the
 * WebMessageController from the scope and ignores the parameters.
 */
package com.alsavia.di

import com.alsavia.ui.mainmenu.MainMenuClientViewModel
import com.alsavia.ui.message.WebMessageController
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MainMenuClientViewModelDefinition : Function2<Scope, DefinitionParameters, MainMenuClientViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters) = MainMenuClientViewModel(scope.get<WebMessageController>())
}
