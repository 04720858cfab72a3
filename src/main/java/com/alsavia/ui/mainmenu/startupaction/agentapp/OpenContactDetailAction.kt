/*
 * Startup action that opens the CONTACTS sub-tab and names a contact to open.
 */
package com.alsavia.ui.mainmenu.startupaction.agentapp

import com.alsavia.ui.contact.ContactMainFragmentTab

class OpenContactDetailAction(var contactId: String) :
    BaseMainMenuContactsTabAction(ContactMainFragmentTab.CONTACTS) {
}
