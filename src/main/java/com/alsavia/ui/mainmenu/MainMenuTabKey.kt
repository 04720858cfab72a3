package com.alsavia.ui.mainmenu

/**
 * The tabs of the main menus. The bottom bar uses each key's ordinal as its menu item id, so
 * MAIN_MENU comes first: back selects item 0.
 */
enum class MainMenuTabKey {
    MAIN_MENU,
    MAP_SEARCH,
    CONTACTS,
    MESSAGE_CONVERSATION_LIST,
    MESSAGE_LIST,
    MY_AGENT,
    AGENT_LIST,
    CALCULATOR,
    MORE
}
