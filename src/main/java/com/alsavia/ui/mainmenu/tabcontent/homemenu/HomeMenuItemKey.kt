package com.alsavia.ui.mainmenu.tabcontent.homemenu

/**
 * The items the home menu grid can show.
 */
enum class HomeMenuItemKey {
    MAP_SEARCH,
    ADVANCED_SEARCH,
    MLS_SEARCH,
    SAVED_SEARCHES,
    MY_LISTINGS,
    MY_FAVORITES,
    MY_LINKED_LISTINGS,
    MY_AGENT,
    FIND_YOUR_AGENT,
    TIPS_AND_FACTS,
    CALCULATOR,
    MESSAGE_LIST,
    MORE
}
