/*
 * Supplies the agent version of the home menu on top of BaseHomeMenuFragment, filling in the
 * views, column count and item list the base class uses, and handling some menu keys itself while
 * the base handles the rest. Once the view exists, onViewCreated wires the InstaView and hot sheet
 * buttons and binds homeMenuViewModel to the layout. The hot sheet button is shown only when the
 * user holds the HOTSHEET feature permission. That check is repeated whenever the shared
 * MainMenuAgentViewModel reports that permissions were refreshed.
 */
package com.alsavia.ui.mainmenu.tabcontent.homemenu

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.quanelor.data.search.SearchMode
import com.quanelor.data.user.UserFeaturePermissionType
import com.quanelor.interactor.user.featurepermission.IsUserFeatureAllowedInteractor
import com.alsavia.R
import com.alsavia.databinding.HomeMenuAgentFragBinding
import com.alsavia.ui.hotSheet.HotsheetActivity
import com.alsavia.ui.mainmenu.MainMenuAgentViewModel
import com.alsavia.ui.mainmenu.MainMenuTabKey
import com.alsavia.ui.mainmenu.tabcontent.homemenu.HomeMenuItemKey.ADVANCED_SEARCH
import com.alsavia.ui.mainmenu.tabcontent.homemenu.HomeMenuItemKey.MAP_SEARCH
import com.alsavia.ui.mainmenu.tabcontent.homemenu.HomeMenuItemKey.MLS_SEARCH
import com.alsavia.ui.mainmenu.tabcontent.homemenu.HomeMenuItemKey.MY_FAVORITES
import com.alsavia.ui.mainmenu.tabcontent.homemenu.HomeMenuItemKey.MY_LISTINGS
import com.alsavia.ui.mainmenu.tabcontent.homemenu.HomeMenuItemKey.SAVED_SEARCHES
import com.alsavia.ui.search.results.SearchResultsActivity
import com.alsavia.ui.search.results.SearchResultsActivity.IntentKey
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class HomeMenuAgentFragment: BaseHomeMenuFragment() {

    /**
     * Assigned in onCreateView, so the getters below that read it throw if used before the view is
     * inflated.
     */
    private lateinit var binding: HomeMenuAgentFragBinding
    /**
     * Koin's sharedViewModel takes the instance from the host activity, so this fragment sees the
     * same MainMenuAgentViewModel as the activity.
     */
    private val mainMenuAgentViewModel: MainMenuAgentViewModel by sharedViewModel()
    /**
     * Exposes that same shared instance through the base class's property.
     */
    override val mainMenuViewModel: MainMenuAgentViewModel
        get() = mainMenuAgentViewModel

    override val instaViewProgressBar: ProgressBar
        get() = binding.instaViewProgressBar

    override val menuRecyclerView: RecyclerView
        get() = binding.menuRecyclerViewContainer.menuRecyclerView

    override val gridColumnCount: Int
        get() = 2

    /**
     * Builds a new list on each read and calls getString, so it must only be read while the
     * fragment is attached; insertion order is the display order.
     */
    override val mainMenuItemList: List<HomeMenuItem>
        get() = buildList {
            add(HomeMenuItem(key = MAP_SEARCH, title = getString(R.string.menu_map_search),
                iconDrawable = R.drawable.mainmenu_public_map))
            add(HomeMenuItem(key = ADVANCED_SEARCH, title = getString(R.string.menu_advanced_search),
                iconDrawable = R.drawable.mainmenu_public_search))
            // This title comes from the base helper rather than a fixed string resource.
            add(HomeMenuItem(key = MLS_SEARCH, title = getSearchByNumberTitle(),
                iconDrawable = R.drawable.mainmenu_public_search_number))
            add(HomeMenuItem(key = SAVED_SEARCHES, title = getString(R.string.menu_saved_searches),
                iconDrawable = R.drawable.mainmenu_public_saved_search))
            add(HomeMenuItem(key = MY_LISTINGS, title = getString(R.string.common_my_listings),
                iconDrawable = R.drawable.mainmenu_my_listings))
            add(HomeMenuItem(key = MY_FAVORITES, title = getString(R.string.menu_favorites),
                iconDrawable = R.drawable.mainmenu_public_favorite))
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = HomeMenuAgentFragBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after super so the base setup comes first; all three need the binding set in
        // onCreateView.
        setupInstaViewButton()
        setupHotSheetButton()
        observeUserPermissionRefreshed()

        binding.viewModel = homeMenuViewModel
        // Needed so the layout's bound expressions follow LiveData changes in homeMenuViewModel.
        binding.lifecycleOwner = this
    }

    private fun setupInstaViewButton() {
        binding.instaViewButton.apply {
            text =
                HtmlCompat.fromHtml(getString(R.string.menu_instaview_html), HtmlCompat.FROM_HTML_MODE_LEGACY)
            setOnClickListener { startInstaView() }
        }
    }

    private fun setupHotSheetButton() {
        binding.hotSheetButton.setOnClickListener { startHotSheetActivity() }
        // Sets the initial visibility; later changes arrive through
        // observeUserPermissionRefreshed.
        refreshHotSheetButtonVisibility()
    }

    private fun refreshHotSheetButtonVisibility() {
        val hasHotSheetPermission = hasHotSheetPermission()
        binding.hotSheetButton.visibility = if (hasHotSheetPermission) View.VISIBLE else View.GONE
    }

    private fun hasHotSheetPermission(): Boolean {
        // Koin resolves the interactor lazily, on first use in the next statement, each time this
        // method runs.
        val isUserFeatureAllowedInteractor: IsUserFeatureAllowedInteractor by inject()
        val isHotSheetAllowed: Boolean = isUserFeatureAllowedInteractor
            .execute(UserFeaturePermissionType.HOTSHEET)
        return isHotSheetAllowed
    }

    private fun observeUserPermissionRefreshed() {
        // Tied to the view lifecycle, so no update reaches the binding after the view is
        // destroyed; a false value leaves the current visibility as it is.
        mainMenuAgentViewModel.userPermissionRefreshed.observe(viewLifecycleOwner) { isPermissionRefreshed ->
            if (isPermissionRefreshed) {
                refreshHotSheetButtonVisibility()
            }
        }
    }

    /**
     * ADVANCED_SEARCH, MLS_SEARCH and SAVED_SEARCHES fall through to the base class.
     */
    override fun onMenuItemSelected(key: HomeMenuItemKey) {
        when (key) {
            MAP_SEARCH -> startMapSearchAction()
            MY_LISTINGS -> startMyListingsActivity()
            MY_FAVORITES -> startMyFavoritesActivity()
            else -> super.onMenuItemSelected(key)
        }
    }

    /**
     * Switches the main menu tab instead of starting a new activity.
     */
    private fun startMapSearchAction() = goToTab(MainMenuTabKey.MAP_SEARCH)

    private fun startMyListingsActivity() {
        // My listings and favorites open the same SearchResultsActivity and differ only in the
        // VIEWMODE extra.
        val intent = Intent(activity, SearchResultsActivity::class.java).apply {
            putExtra(IntentKey.VIEWMODE.key,SearchMode.MY_LISTINGS)
        }
        startActivity(intent)
    }

    private fun startHotSheetActivity() {
        val intent = Intent(activity, HotsheetActivity::class.java)
        startActivity(intent)
    }

    private fun startMyFavoritesActivity() {
        // requireContext throws if the fragment is no longer attached.
        val intent = Intent(requireContext(), SearchResultsActivity::class.java).apply {
            putExtra(
                IntentKey.VIEWMODE.key, SearchMode.FAVORITES
            )
        }
        startActivity(intent)
    }
}
