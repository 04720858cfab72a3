/*
 * Startup action base that always targets the CONTACTS main-menu tab and carries which contact
 * sub-tab to show.
 */
package com.alsavia.ui.mainmenu.startupaction.agentapp

import com.alsavia.ui.contact.ContactMainFragmentTab
import com.alsavia.ui.mainmenu.MainMenuTabKey
import com.alsavia.ui.mainmenu.startupaction.BaseMainMenuStartupAction

abstract class BaseMainMenuContactsTabAction(val contactMainFragmentTab: ContactMainFragmentTab) :
    BaseMainMenuStartupAction(MainMenuTabKey.CONTACTS) {
}
