package com.alsavia.ui.mainmenu

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.alsavia.ui.search.results.map.MapFragment
import com.alsavia.R
import com.alsavia.ui.mainmenu.tabcontent.containers.MessageListContainerFragment
import com.alsavia.ui.mainmenu.tabcontent.containers.MoreMenuContainerFragment
import com.alsavia.ui.mainmenu.tabcontent.homemenu.HomeMenuClientFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import com.alsavia.ui.agent.AgentMainFragment
import com.alsavia.ui.calculator.CalculatorFragment
import com.alsavia.ui.mainmenu.tabcontent.containers.AgentInfoContainerFragment

/**
 * The client (free) app's main menu: home, map search, the client's agent (or the agent list),
 * the calculator or the messages of a full-branded client, and more.
 */
class MainMenuClientFragment : BaseMainMenuFragment() {

    /**
     * Shared with the activity, so the tab contents reach the same view model.
     */
    override val mainMenuViewModel: MainMenuClientViewModel by sharedViewModel()

    override val menuTabItemList: List<MainMenuTabItem>
        get() = buildList {
            add(MainMenuTabItem(MainMenuTabKey.MAIN_MENU, getString(R.string.main_menu_tab_home), R.drawable.main_menu_tab_home))
            add(MainMenuTabItem(MainMenuTabKey.MAP_SEARCH, getString(R.string.main_menu_tab_map_search), R.drawable.main_menu_tab_map_search))
            if (MainMenuUtil.isLinkedToAgent()) {
                add(MainMenuTabItem(MainMenuTabKey.MY_AGENT, getString(R.string.main_menu_tab_my_agent), R.drawable.main_menu_tab_agent))
            } else {
                add(MainMenuTabItem(MainMenuTabKey.AGENT_LIST, getString(R.string.main_menu_tab_find_agent), R.drawable.main_menu_tab_agent))
            }
            if (MainMenuUtil.isCalculatorTabVisible()) {
                add(MainMenuTabItem(MainMenuTabKey.CALCULATOR, getString(R.string.main_menu_tab_calculator), R.drawable.main_menu_tab_calculator))
            }
            if (MainMenuUtil.isFullBranded()) {
                add(MainMenuTabItem(MainMenuTabKey.MESSAGE_LIST, getString(R.string.main_menu_tab_messages), R.drawable.main_menu_tab_messages))
            }
            add(MainMenuTabItem(MainMenuTabKey.MORE, getString(R.string.main_menu_tab_more), R.drawable.main_menu_tab_more))
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a full-branded client has the messages tab and the counts (its agent's tab is there too).
        if (MainMenuUtil.isFullBranded()) {
            mainMenuViewModel.unreadMessageCount.observe(viewLifecycleOwner) { setBadgeCount(MainMenuTabKey.MESSAGE_LIST, it) }
            mainMenuViewModel.unreadAgentSuggestionCount.observe(viewLifecycleOwner) { setBadgeCount(MainMenuTabKey.MY_AGENT, it) }
        }
    }

    /**
     * Tabs that are not in the bar (e.g. the calculator of a full-branded client) still have their
     * content, for the home items and startup actions that open them. The tabs' screens join the
     * menu with their areas; until then a tab shows its title.
     */
    override fun getTabContent(newTabKey: MainMenuTabKey?): Fragment? {
        val titleResId = when (newTabKey) {
            MainMenuTabKey.MAIN_MENU -> return HomeMenuClientFragment.newInstance()
            MainMenuTabKey.MAP_SEARCH -> return MapFragment()
            MainMenuTabKey.MY_AGENT -> return AgentInfoContainerFragment.newInstance()
            MainMenuTabKey.AGENT_LIST -> return AgentMainFragment.newInstance()
            MainMenuTabKey.CALCULATOR -> return CalculatorFragment()
            MainMenuTabKey.MESSAGE_LIST -> return MessageListContainerFragment()
            MainMenuTabKey.MORE -> return MoreMenuContainerFragment.newInstance(R.xml.more_menu_client_nav_graph)
            else -> return null
        }
        return MainMenuTabTitleFragment.newInstance(getString(titleResId))
    }
}
