/*
 * Supplies BaseMainMenuFragment with the agent's five tabs and their content fragments, and feeds
 * the conversations tab's badge from the shared view model. menuTabItemList is a getter, so each
 * read builds a new list and resolves its labels through getString, which needs the fragment to be
 * attached. getTabContent maps a key to a new fragment. The More tab gets the agent navigation
 * graph, and keys the agent menu has no tab for yield null.
 */
package com.alsavia.ui.mainmenu

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.alsavia.ui.search.results.map.MapFragment
import com.alsavia.R
import com.alsavia.ui.mainmenu.tabcontent.containers.ContactsMainContainerFragment
import com.alsavia.ui.mainmenu.tabcontent.containers.MessageConversationListContainerFragment
import com.alsavia.ui.mainmenu.tabcontent.containers.MoreMenuContainerFragment
import com.alsavia.ui.mainmenu.tabcontent.homemenu.HomeMenuAgentFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The agent app's main menu: home, map search, contacts, conversations and more.
 */
class MainMenuAgentFragment : BaseMainMenuFragment() {

    /**
     * Shared with the activity, so the tab contents reach the same view model.
     */
    override val mainMenuViewModel: MainMenuAgentViewModel by sharedViewModel()

    override val menuTabItemList: List<MainMenuTabItem>
        get() = listOf(
            MainMenuTabItem(MainMenuTabKey.MAIN_MENU, getString(R.string.main_menu_tab_home), R.drawable.main_menu_tab_home),
            MainMenuTabItem(MainMenuTabKey.MAP_SEARCH, getString(R.string.main_menu_tab_map_search), R.drawable.main_menu_tab_map_search),
            MainMenuTabItem(MainMenuTabKey.CONTACTS, getString(R.string.main_menu_tab_contacts), R.drawable.main_menu_tab_contacts),
            MainMenuTabItem(MainMenuTabKey.MESSAGE_CONVERSATION_LIST, getString(R.string.main_menu_tab_conversations), R.drawable.main_menu_tab_messages),
            MainMenuTabItem(MainMenuTabKey.MORE, getString(R.string.main_menu_tab_more), R.drawable.main_menu_tab_more)
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops the observer when the view is destroyed. The
        // view model asks for the count again at each goToTab, and each new value is written to
        // the conversations tab's badge.
        mainMenuViewModel.unreadConversationCount.observe(viewLifecycleOwner) { setBadgeCount(MainMenuTabKey.MESSAGE_CONVERSATION_LIST, it) }
    }

    /**
     * The tabs' screens join the menu with their areas; until then a tab shows its title.
     */
    override fun getTabContent(newTabKey: MainMenuTabKey?): Fragment? {
        // A client-only key such as MY_AGENT or CALCULATOR, or a null key, falls to else and gets
        // no content.
        val titleResId = when (newTabKey) {
            MainMenuTabKey.MAIN_MENU -> return HomeMenuAgentFragment()
            MainMenuTabKey.MAP_SEARCH -> return MapFragment()
            MainMenuTabKey.CONTACTS -> return ContactsMainContainerFragment()
            MainMenuTabKey.MESSAGE_CONVERSATION_LIST -> return MessageConversationListContainerFragment()
            // Only the More container takes an argument: the agent's navigation graph, which its
            // navigation host starts from.
            MainMenuTabKey.MORE -> return MoreMenuContainerFragment.newInstance(R.xml.more_menu_agent_nav_graph)
            else -> return null
        }
        return MainMenuTabTitleFragment.newInstance(getString(titleResId))
    }
}
