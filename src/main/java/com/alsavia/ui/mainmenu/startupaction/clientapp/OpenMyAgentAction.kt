/*
 * Startup action with no data that selects the MY_AGENT main-menu tab.
 */
package com.alsavia.ui.mainmenu.startupaction.clientapp

import com.alsavia.ui.mainmenu.MainMenuTabKey
import com.alsavia.ui.mainmenu.startupaction.BaseMainMenuStartupAction

class OpenMyAgentAction : BaseMainMenuStartupAction(MainMenuTabKey.MY_AGENT)
