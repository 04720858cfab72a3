/*
 * Startup action that shows the contacts tab on its LEADS sub-tab.
 */
package com.alsavia.ui.mainmenu.startupaction.agentapp

import com.alsavia.ui.contact.ContactMainFragmentTab

class OpenNewLeadListAction : BaseMainMenuContactsTabAction(ContactMainFragmentTab.LEADS) {
}
