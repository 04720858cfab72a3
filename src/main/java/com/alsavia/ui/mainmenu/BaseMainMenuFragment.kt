/*
 * Hosts a bottom navigation bar and one content frame whose child fragment is swapped to match the
 * selected tab, while subclasses supply the tab items, the view model and the fragment for each
 * tab. A tap on the bar goes through the view model's goToTab into its selectedTab LiveData. That
 * LiveData's observer then selects the bar item with the listener detached and replaces the
 * content. currentTabKey records the shown tab: it is saved with the instance state and read by
 * back handling. The binding must be inflated before initBottomNavigationLayout, which reads it
 * and observes on viewLifecycleOwner.
 */
package com.alsavia.ui.mainmenu

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.alsavia.R
import com.alsavia.databinding.BottomNavNotificationBadgeBinding
import com.alsavia.databinding.MainMenuFragBinding
import com.alsavia.ui.common.OnBackPressListener
import com.alsavia.ui.common.color.BrandingColorProvider
import com.alsavia.ui.common.component.AppRoundBadgeView
import com.alsavia.ui.mainmenu.startupaction.BaseMainMenuStartupAction
import com.alsavia.ui.message.WebMessageController
import com.alsavia.ui.utils.UIUtil
import org.koin.android.ext.android.inject

abstract class BaseMainMenuFragment : Fragment(), OnBackPressListener {

    private lateinit var binding: MainMenuFragBinding

    /**
     * Null when the fragment has no activity or the extra isn't a BaseMainMenuStartupAction;
     * onViewCreated reads the same extra separately into the view model.
     */
    protected val startupAction by lazy {
        activity?.intent?.getSerializableExtra(ARGUMENT_KEY_STARTUP_ACTION) as? BaseMainMenuStartupAction
    }

    /**
     * Written only by selectedTabWithoutChangeListener, so it stays MAP_SEARCH until the first
     * selection or restore.
     */
    private var currentTabKey = MainMenuTabKey.MAP_SEARCH

    /**
     * Keeps the order of menuTabItemList, so an index here is also the position of that tab's item
     * view in the bar, which badge lookup relies on.
     */
    private var tabKeyList: List<MainMenuTabKey> = listOf()

    protected val brandingColorProvider: BrandingColorProvider by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    abstract val mainMenuViewModel: BaseMainMenuViewModel

    abstract val menuTabItemList: List<MainMenuTabItem>

    open val brandingColorAccent: Int
        @ColorInt
        get() = brandingColorProvider.accentColor

    /**
     * Lazy so the overridable accent and requireContext are resolved on first use in
     * setupTabLayout, when the fragment is attached.
     */
    private val selectedTabIconColor: Int by lazy { brandingColorAccent }
    private val unselectedTabIconColor: Int by lazy { ContextCompat.getColor(requireContext(), R.color.common_icon_color) }

    /**
     * Keyed by tab position; an entry is dropped when its count reaches zero.
     */
    private val badgesViews = mutableMapOf<Int, BottomNavNotificationBadgeBinding>()

    /**
     * Returning null leaves the current content in place, since showContent then skips the
     * transaction.
     */
    abstract fun getTabContent(newTabKey: MainMenuTabKey?): Fragment?

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = MainMenuFragBinding.inflate(inflater, container, false)
        .also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBottomNavigationLayout()

        // Only pick the startup tab if not restoring an existing state
        if (savedInstanceState == null) {
            // Set only on a fresh start; on restore the view model keeps whatever value it holds.
            mainMenuViewModel.startupAction =
                requireActivity().intent.getSerializableExtra(ARGUMENT_KEY_STARTUP_ACTION) as? BaseMainMenuStartupAction

            // With no startup action this opens MAIN_MENU. A startup tab of MAP_SEARCH posts
            // nothing, because goToTab drops MAP_SEARCH while its last key is MAP_SEARCH.
            mainMenuViewModel.goToTab(mainMenuViewModel.startupAction?.startupTabKey ?: MainMenuTabKey.MAIN_MENU)
        } else {
            // Restores the tab directly without the view model; the cast assumes the key was
            // written by onSaveInstanceState.
            selectedTabWithoutChangeListener(savedInstanceState.getSerializable(SAVED_STATE_KEY_CURRENT_TAB) as MainMenuTabKey)
        }
    }

    /**
     * Initializes the bottom navigation.
     */
    fun initBottomNavigationLayout() {
        val itemList = menuTabItemList

        // The key list and the menu are built before the observers are registered, because a
        // LiveData that already holds a value calls its observer at once and that path reads both.
        tabKeyList = getMenuItemKeyList(itemList)

        setupTabLayout(itemList)

        observeSelectedMenuItem()

        observeWebMessageToShow()

    }

    /**
     * Hides the back arrow of the top Toolbar.
     */
    open fun setupToolbarBackArrow() {
        UIUtil.getBaseAppCompatActivity(requireActivity()).supportActionBar?.setDisplayShowHomeEnabled(false)
        UIUtil.getBaseAppCompatActivity(requireActivity()).supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    /**
     * Note: We disable the item selected listener while manipulating the navigation
     * bar to avoid triggering onTabSelected callbacks unnecessarily.
     */
    private fun selectedTabWithoutChangeListener(newSelectedTab: MainMenuTabKey) {
        // The menu item id is matched against the enum ordinal here and in
        // onTabSelectedChangeListener, so each MainMenuTabItem id must equal its key's ordinal.
        currentTabKey = newSelectedTab

        // Without this, the programmatic selection below would call goToTab again and feed the
        // same tab back through the observer.
        binding.bottomNavigationView.setOnNavigationItemSelectedListener(null)

        // Select the current navigation tab
        binding.bottomNavigationView.selectedItemId = currentTabKey.ordinal

        // Show the tab content if the tab isn't part of the navigation bar
        selectTabItem(currentTabKey)

        // Re-attach menu item selection listener.
        binding.bottomNavigationView.setOnNavigationItemSelectedListener(onTabSelectedChangeListener)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        //save the current tab
        outState.putSerializable(SAVED_STATE_KEY_CURRENT_TAB, currentTabKey)
    }

    private fun observeSelectedMenuItem() {
        // A new tab resets the toolbar arrow, selects the bar item quietly, then replaces the
        // content frame.
        mainMenuViewModel.selectedTab.observe(viewLifecycleOwner) { newSelectedTab ->
            newSelectedTab?.also {
                setupToolbarBackArrow()
                selectedTabWithoutChangeListener(newSelectedTab)
                showContent(currentTabKey)
            }
        }
    }

    private fun observeWebMessageToShow() {
        mainMenuViewModel.webMessageList.observe(viewLifecycleOwner) { webMessages ->
            webMessages?.also {
                // The messages are copied into a new ArrayList before being handed to the popup.
                WebMessageController.showWebMessagesPopup(requireContext(), ArrayList(webMessages))
            }
        }
    }

    private fun getMenuItemKeyList(tabList: List<MainMenuTabItem>) = ArrayList<MainMenuTabKey>().apply {
        tabList.forEach {
            add(it.key)
        }
    }

    private fun setupTabLayout(itemList: List<MainMenuTabItem>) {
        // The tint applies to items added below as well.
        changeMenuItemCheckedStateColor(binding.bottomNavigationView, selectedTabIconColor, unselectedTabIconColor)

        // Clearing first keeps a repeated setup from adding items twice; item.id becomes the menu
        // item id.
        binding.bottomNavigationView.menu.clear()
        itemList.forEach { item ->
            binding.bottomNavigationView.menu.add(Menu.NONE, item.id, Menu.NONE, item.label).apply {
                setIcon(item.iconResId)
            }
        }
    }

    /**
     * Tints the icons and labels of the bottom menu depending on their state (checked/unchecked).
     */
    open fun changeMenuItemCheckedStateColor(bottomNavigationView: BottomNavigationView, @ColorInt checkedColorHex: Int, @ColorInt uncheckedColorHex: Int) {

        // ColorStateList uses the first state set that matches, so an unchecked item matches the
        // first entry and a checked one the second.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_checked), // unselected
            intArrayOf(android.R.attr.state_checked) // selected
        )

        val colors = intArrayOf(
            uncheckedColorHex,
            checkedColorHex
        )

        val colorStateList = ColorStateList(states, colors)

        bottomNavigationView.itemIconTintList = colorStateList
        bottomNavigationView.itemTextColor = colorStateList
    }

    protected fun setBadgeCount(tabKey: MainMenuTabKey, count: Int) {
        // tabKey must be a bar tab; otherwise the index is -1, getChildAt returns null and the
        // cast throws.
        val tabIndex = tabKeyList.indexOf(tabKey)

        // The first child of the BottomNavigationView is its menu view, whose children follow menu
        // order.
        val bottomNavigationMenuView: BottomNavigationMenuView = binding.bottomNavigationView.getChildAt(0) as BottomNavigationMenuView
        val bottomNavigationItemView: BottomNavigationItemView = bottomNavigationMenuView.getChildAt(tabIndex) as BottomNavigationItemView

        // For a new badge with count 3, createBadgeView inflates it showing 3, then
        // updateBadgeView makes it visible. With count 0 the badge is inflated, hidden and dropped
        // from the map, so a later non-zero count inflates another one.
        createBadgeView(tabIndex, bottomNavigationItemView, count)
        updateBadgeView(count, tabIndex)
    }

    private fun createBadgeView(tabIndex: Int, menuView: BottomNavigationItemView, count: Int) {
        if (!badgesViews.containsKey(tabIndex)) {
            // attachToParent is true, so the badge is added to the item view at once.
            val badgeBinding = BottomNavNotificationBadgeBinding.inflate(layoutInflater, menuView, true)
            badgeBinding.notificationsBadge.setCount(count)
            badgesViews[tabIndex] = badgeBinding
        }
    }

    private fun updateBadgeView(count: Int, tabIndex: Int) {
        if (count == 0) {
            badgesViews[tabIndex]?.root?.visibility = View.GONE
            badgesViews.remove(tabIndex)
        } else {
            badgesViews[tabIndex]?.root?.visibility = View.VISIBLE
            badgesViews[tabIndex]?.notificationsBadge?.setCount(count)
        }
    }

    private fun getTabBadgeView(tabKey: MainMenuTabKey): AppRoundBadgeView? {
        val tabIndex = tabKeyList.indexOf(tabKey)

        return (binding.bottomNavigationView.getChildAt(0) as ViewGroup).getChildAt(tabIndex)
            .findViewById(R.id.badgeTextView)
    }

    /**
     * Maps the item id back to a tab by ordinal and returns true so the bar marks the item
     * checked; the content changes only when the view model's LiveData reaches the observer.
     */
    private val onTabSelectedChangeListener = BottomNavigationView.OnNavigationItemSelectedListener { item ->
        val newSelectedTab = MainMenuTabKey.values()[item.itemId]
        mainMenuViewModel.goToTab(newSelectedTab)
        true
    }

    /**
     * Shows the content of the given tab when it isn't part of the bottom navigation.
     */
    private fun selectTabItem(tabKey: MainMenuTabKey) {
        // Tabs in the bar were already selected through selectedItemId, so nothing more is done
        // for them here.
        if (tabKeyList.contains(tabKey)) {
            val tabIndex: Int = tabKeyList.indexOf(tabKey)

            val bottomNavigationMenuView: MenuItem = binding.bottomNavigationView.menu.getItem(tabIndex)
        } else {
            // Only the content fragment is swapped, the title bar is left untouched
            showContent(tabKey)
        }
    }

    /**
     * Show the content matching the given tab.
     */
    private fun showContent(tabKey: MainMenuTabKey) {
        // A single tag for every tab's content lets back handling and activity results find
        // whichever fragment is shown.
        getTabContent(tabKey)?.also { tabContent ->
            childFragmentManager.beginTransaction().replace(R.id.contentFrameLayout, tabContent, TAB_CONTENT_FRAG_TAG).commit()
        }
    }

    private fun isInHomeTab(): Boolean {
        return currentTabKey == MainMenuTabKey.MAIN_MENU
    }

    private fun isBackHandledByChildFragment(): Boolean {
        val tabContent = childFragmentManager.findFragmentByTag(TAB_CONTENT_FRAG_TAG)
        // Content that doesn't implement OnBackPressListener counts as not handling back.
        val onBackPressListener: OnBackPressListener? = tabContent as? OnBackPressListener
        return onBackPressListener?.onBackPressed() ?: false
    }

    /**
     * Returns false on the home tab so the host handles back. Any other tab consumes back: the
     * content fragment gets the first chance, then the bar moves to item id 0.
     */
    override fun onBackPressed(): Boolean {
        if (isInHomeTab()) {
            return false
        } else {
            if (!isBackHandledByChildFragment()) {
                // The listener is attached, so this selection also goes through goToTab and the
                // observer.
                binding.bottomNavigationView.selectedItemId = 0
                selectTabItem(MainMenuTabKey.MAIN_MENU)
            }
            return true
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Forwards the result to the shown tab content, which cannot receive it otherwise.
        childFragmentManager.findFragmentByTag(TAB_CONTENT_FRAG_TAG)?.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        /**
         * Read from the host activity's intent.
         */
        const val ARGUMENT_KEY_STARTUP_ACTION = "main_menu_startup_action"
        const val SAVED_STATE_KEY_CURRENT_TAB = "current_tab"

        private const val TAB_CONTENT_FRAG_TAG = "content_frag"
    }
}
