/*
 * Startup action with no data that selects the MESSAGE_LIST main-menu tab.
 */
package com.alsavia.ui.mainmenu.startupaction.clientapp

import com.alsavia.ui.mainmenu.MainMenuTabKey
import com.alsavia.ui.mainmenu.startupaction.BaseMainMenuStartupAction

class OpenMessageListAction : BaseMainMenuStartupAction(MainMenuTabKey.MESSAGE_LIST)
