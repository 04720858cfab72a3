package com.alsavia.di

import com.quanelor.interactor.branding.IsBrandingAvailableInteractor
import com.quanelor.interactor.remoteconfig.RemoteConfigInitializerInteractor
import com.quanelor.interactor.user.current.GetCurrentUserInfoInteractor
import com.alsavia.repository.UserInfoRepository
import com.alsavia.ui.mainmenu.MainMenuAgentViewModel
import com.alsavia.ui.message.WebMessageController
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MainMenuAgentViewModelDefinition : Function2<Scope, DefinitionParameters, MainMenuAgentViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters): MainMenuAgentViewModel {
        // All but UserInfoRepository come from the Koin scope and fail if not registered there.
        // UserInfoRepository is built directly, so each view model gets its own.
        return MainMenuAgentViewModel(
            scope.get<GetCurrentUserInfoInteractor>(),
            scope.get<IsBrandingAvailableInteractor>(),
            scope.get<WebMessageController>(),
            UserInfoRepository(),
            scope.get<RemoteConfigInitializerInteractor>(),
        )
    }
}
