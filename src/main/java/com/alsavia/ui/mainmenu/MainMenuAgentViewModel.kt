package com.alsavia.ui.mainmenu

import com.alsavia.repository.UserInfoRepository
import com.alsavia.ui.message.WebMessageController
import com.quanelor.interactor.branding.IsBrandingAvailableInteractor
import com.quanelor.interactor.user.current.GetCurrentUserInfoInteractor

/**
 * The view model of the agent app's main menu, shared with its tab contents.
 */
class MainMenuAgentViewModel(
    private val getCurrentUserInfoInteractor: GetCurrentUserInfoInteractor,
    private val isBrandingAvailableInteractor: IsBrandingAvailableInteractor,
    webMessageController: WebMessageController,
    private val userInfoRepository: UserInfoRepository
) : BaseMainMenuViewModel(webMessageController)
