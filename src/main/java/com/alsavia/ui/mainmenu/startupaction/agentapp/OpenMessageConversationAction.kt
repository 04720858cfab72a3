/*
 * Startup action that selects the MESSAGE_CONVERSATION_LIST tab and carries the contact whose
 * conversation should open.
 */
package com.alsavia.ui.mainmenu.startupaction.agentapp

import com.alsavia.ui.mainmenu.MainMenuTabKey
import com.alsavia.ui.mainmenu.startupaction.BaseMainMenuStartupAction

class OpenMessageConversationAction(val contactId: String) :
    BaseMainMenuStartupAction(MainMenuTabKey.MESSAGE_CONVERSATION_LIST) {
}
