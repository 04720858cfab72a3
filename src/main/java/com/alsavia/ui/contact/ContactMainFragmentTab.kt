package com.alsavia.ui.contact

/**
 * The sub-tabs of the contacts tab.
 */
enum class ContactMainFragmentTab {
    CONTACTS,
    LEADS
}
