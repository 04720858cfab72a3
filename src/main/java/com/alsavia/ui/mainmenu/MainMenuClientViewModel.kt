package com.alsavia.ui.mainmenu

import com.alsavia.ui.message.WebMessageController

/**
 * The view model of the client app's main menu, shared with its tab contents.
 */
class MainMenuClientViewModel(
    webMessageController: WebMessageController
) : BaseMainMenuViewModel(webMessageController)
