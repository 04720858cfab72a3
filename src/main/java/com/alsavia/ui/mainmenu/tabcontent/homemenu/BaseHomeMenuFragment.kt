package com.alsavia.ui.mainmenu.tabcontent.homemenu

import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quanelor.data.listing.FavoriteStatusType
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.favorite.FavoritesInfo
import com.quanelor.data.listing.listingstatus.ListingStatusGroupType
import com.quanelor.data.search.LatLng
import com.quanelor.data.search.SearchMode
import com.quanelor.interactor.board.GetCurrentBoardInteractor
import com.quanelor.remotedatasource.common.RemoteServiceUtil
import com.quanelor.remotedatasource.getrequests.listings.GetListingsCommon
import com.alsavia.R
import com.alsavia.firebase.analytics.ScreenNameUtil
import com.alsavia.location.LocationController
import com.alsavia.permission.LocationPermissionController
import com.alsavia.ui.common.BaseNavigationFragment
import com.alsavia.ui.common.color.BrandingColorProvider
import com.alsavia.ui.common.component.AppToast
import com.alsavia.ui.common.component.MiddleDividerItemDecoration
import com.alsavia.ui.common.extensionfunctions.dpToPx
import com.alsavia.ui.common.extensionfunctions.toStatusKeys
import com.alsavia.ui.mainmenu.BaseMainMenuViewModel
import com.alsavia.ui.mainmenu.MainMenuTabKey
import com.alsavia.ui.mls_search.MLSSearch
import com.alsavia.ui.savedsearch.SavedSearchActivity
import com.alsavia.ui.search.SearchActivity
import com.alsavia.ui.search.results.ListingOpenStartState
import com.alsavia.ui.search.results.SearchResultsActivity
import com.alsavia.ui.search.results.ShowListingHandler
import com.alsavia.ui.utils.UIUtil
import com.alsavia.ui.utils.dialog.ErrorDialogs

import java.util.HashMap

import kotlin.LazyThreadSafetyMode

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class BaseHomeMenuFragment : BaseNavigationFragment() {

    /**
     * ViewModel for Main Menu
     */
    abstract val mainMenuViewModel: BaseMainMenuViewModel

    /**
     * RecyclerView instance for main menu list
     */
    abstract val menuRecyclerView: RecyclerView

    /**
     * Progress bar for instaview action
     */
    abstract val instaViewProgressBar: ProgressBar

    /**
     * Main menu item list to display in the adapter
     */
    abstract val mainMenuItemList: List<HomeMenuItem>


    /**
     * How many columns the grid should have
     */
    abstract val gridColumnCount: Int

    // Common
    /**
     * Viewmodel for this fragment
     */
    protected val homeMenuViewModel: HomeMenuViewModel by viewModel()

    /**
     * Get the branding color accent for specific menu items
     * @return branding color accent
     */
    open val brandingColorAccent: Int
        get() = brandingColorProvider.accentColor

    /**
     * Provides the branding colors
     */
    private val brandingColorProvider: BrandingColorProvider by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /**
     * Location controller to handle instaview location
     */
    private val instaviewLocationController: LocationController by lazy {
        // This is lazy because requireActivity() throws before the fragment is attached. The first
        // access happens in onViewCreated, when the location observer is registered.
        LocationController(
            requireActivity() as AppCompatActivity, LocationPermissionController(
                activity = requireActivity(),
                rationaleMessage = R.string.permissions_location_rationale,
                goToSettingsMessage = R.string.permissions_location_rationale_when_dont_ask_again,
                unavailableMessage = R.string.permissions_location_unavailable_feature,
                permissionRequestCodeForSettings = REQUEST_CODE_PERMISSIONS_SETTINGS_LOCATION_FOR_INSTAVIEW
            )
        )
    }

    /**
     * Each item should be in a section with a relative width of 1/(max size)
     */
    private val labelMaxWidth: Int
        get() = (UIUtil.getDisplayWidthDp(requireContext()) / gridColumnCount).dpToPx


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        // The adapter is created here, so updateBadgeCount called before onViewCreated finds no
        // adapter and does nothing.
        setupRecyclerView()
        // All observers use viewLifecycleOwner, so they are removed when the view is destroyed and
        // registered again on recreation.
        observeUserLocationForInstaview()
        observeInstaViewListings()
        observeInstaViewListing()
        observeError()
    }

    /**
     * Set the toolbar UI
     */
    protected open fun initToolbar() {
        hideToolbar()
    }

    /**
     * Observe the user location for instaview and request the listing ids around it
     */
    private fun observeUserLocationForInstaview() {
        // Null locations only hide the progress bar. Only a real fix triggers the id request, and
        // its result arrives through listingIdsInBounds.
        instaviewLocationController.userLocation.observe(viewLifecycleOwner) { location: Location? ->
            if (location == null) {
                instaViewProgressBar.setVisibility(View.GONE)
            }
            location?.let {
                // Don't handle the button state here, it is handled in "observeInstaViewListings"
                homeMenuViewModel.getListingIdsForUserLocation(LatLng(latitude = it.latitude, longitude = it.longitude))
            }
        }
    }

    /**
     * Setup main menu recycler view and actions
     */
    private fun setupRecyclerView() {
        // Setup recycler view
        menuRecyclerView.let { rv ->
            rv.addItemDecoration(MiddleDividerItemDecoration(requireContext(), 2))
            // gridColumnCount must be positive, because labelMaxWidth divides by it.
            rv.layoutManager = GridLayoutManager(requireContext(), gridColumnCount)
            rv.isNestedScrollingEnabled = false

            // labelMaxWidth is the display width split evenly across the columns and converted to
            // pixels. For example, a 360dp display with 3 columns gives 120dp per label.
            rv.adapter = HomeMenuItemAdapter(
                items = mainMenuItemList,
                columnCount = gridColumnCount,
                labelMaxWidth = labelMaxWidth,
                itemColor = brandingColorAccent
            ) { onMenuItemSelected(it.key) }
        }
    }

    /**
     * Observe the flow from viewModel getting instaview listing Ids in bounds for the current user location
     */
    private fun observeInstaViewListings() {
        homeMenuViewModel.listingIdsInBounds.observe(viewLifecycleOwner) {
            it?.let { listIds ->
                instaViewProgressBar.setVisibility(View.GONE)
                // The results screen opens only when at least one id came back and the view model
                // still holds a user location. If the location is null, the progress bar is hidden
                // and nothing else happens.
                if (listIds.isNotEmpty()) {
                    homeMenuViewModel.userLocation?.let { userLocation ->
                        startInstaViewSearchResultsActivity(userLocation)
                    }
                } else {
                    // An empty id list shows a short toast instead of opening an empty results
                    // screen.
                    AppToast.makeText(
                        activity, getString(R.string.menu_error_no_listing),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * Observe the instaview single listing process
     */
    private fun observeInstaViewListing() {
        homeMenuViewModel.instaviewListing.observe(viewLifecycleOwner) {
            instaViewProgressBar.setVisibility(View.GONE)
            // The host activity must implement ShowListingHandler, otherwise the cast in
            // openInstaviewListing throws.
            openInstaviewListing(it)
        }
    }

    /**
     * Opens the instaviewListing received from the viewModel flow.
     *
     * @param listingSummary  Instaview listing
     */
    private fun openInstaviewListing(listingSummary: ListingSummary) {
        (requireActivity() as ShowListingHandler).showListing(
            viewMode = SearchMode.INSTAVIEW,
            listingSummary = listingSummary,
            displayedListingSummaries = listOf(listingSummary),
            favoriteStatusType = FavoriteStatusType.FAVORITE,
            favoritesInfo = FavoritesInfo(),
            instaviewSession = null,
            openListingStartState = ListingOpenStartState.EXPANDED
        )
    }

    /**
     * Observe error flow for error handling mechanism
     */
    private fun observeError() {
        homeMenuViewModel.error.observe(viewLifecycleOwner) {
            it?.let { error ->
                ErrorDialogs.showErrorDialog(error)
            }
        }
    }

    /**
     * Triggers when user selects a tab in menu. Goes to that tab
     *
     * @param key Tab to go to
     */
    protected fun goToTab(key: MainMenuTabKey) {
        mainMenuViewModel.goToTab(key)
    }

    /**
     * Update the badge count for a specific main menu item
     *
     * @param mainMenuItemKey Main menu item to update
     * @param count New count
     */
    protected fun updateBadgeCount(mainMenuItemKey: HomeMenuItemKey, count: Int) {
        menuRecyclerView.adapter?.let { adapter ->
            (adapter as HomeMenuItemAdapter).updateBadgeCount(key = mainMenuItemKey, badgeCount = count)
        }
    }

    /**
     * Launch the matching activity when a main menu item is selected
     */
    protected open fun onMenuItemSelected(key: HomeMenuItemKey) {
        // Map search switches the main menu tab instead of launching an activity. Keys not listed
        // here are ignored unless a subclass overrides this method.
        when(key){
            HomeMenuItemKey.MAP_SEARCH -> goToTab(MainMenuTabKey.MAP_SEARCH)
            HomeMenuItemKey.ADVANCED_SEARCH -> startAdvancedSearchActivity()
            HomeMenuItemKey.MLS_SEARCH -> startMlsSearchActivity()
            HomeMenuItemKey.SAVED_SEARCHES -> startSavedSearchActivity()
            else -> {}
        }
    }

    /**
     * Start SearchResultsActivity in MAP mode
     */
    private fun startMapSearchActivity() {
        val i = Intent(activity, SearchResultsActivity::class.java)
        i.putExtra(SearchResultsActivity.IntentKey.VIEWMODE.key, SearchMode.MAP)
        startActivity(i)
    }

    /**
     * Start Advanced Search activity
     */
    private fun startAdvancedSearchActivity() {
        val i = Intent(requireContext(), SearchActivity::class.java)
        i.putExtra(SearchActivity.IntentKey.VIEWMODE.key, SearchMode.ADVANCED)
        startActivity(i)
    }

    /**
     * Start the MLSSearch Activity
     */
    private fun startMlsSearchActivity() {
        val i = Intent(requireContext(), MLSSearch::class.java)
        startActivity(i)
    }

    /**
     * Start SavedSearchActivity
     */
    private fun startSavedSearchActivity() {
        val i = Intent(requireContext(), SavedSearchActivity::class.java)
        startActivity(i)
    }

    // Instaview Action
    /**
     * Instaview action to check listings in the area and also listing nearby if in the area
     */
    open fun startInstaView() {
        // The progress bar is hidden again by the user location, listingIdsInBounds and
        // instaviewListing observers.
        instaViewProgressBar.setVisibility(View.VISIBLE)
        // Get current user location and  handle after in observeUserLocationForInstaview
        instaviewLocationController.getUserLocation()
    }

    /**
     * Start the instaview search results activity
     *
     * @param location User location
     */
    private fun startInstaViewSearchResultsActivity(location: LatLng) {
        val i = Intent(activity, SearchResultsActivity::class.java)
        i.putExtra(
            SearchResultsActivity.IntentKey.INITIAL_SEARCH_CRITERIA.key,
            getSearchCriteriaForInstaView(location)
        )
        i.putExtra(SearchResultsActivity.IntentKey.VIEWMODE.key, SearchMode.INSTAVIEW)
        startActivity(i)
    }

    /**
     * Get bounds for a user location as search criteria map
     *
     * @param location User location
     */
    private fun getSearchCriteriaForInstaView(location: LatLng): HashMap<String, Any> {
        val instaviewBounds = homeMenuViewModel.getInstaViewBoundsForLocation(location)
        val map = HashMap<String, Any>()
        // The viewport is the southwest corner followed by the northeast corner, joined by a
        // comma. Both corners are formatted with the same RemoteServiceUtil helper.
        map[GetListingsCommon.RequestKey.VIEWPORT.key] = RemoteServiceUtil
            .getLatLngString(
                instaviewBounds.southwest.latitude,
                instaviewBounds.southwest.longitude
            ) + "," + RemoteServiceUtil.getLatLngString(
            instaviewBounds.northeast.latitude,
            instaviewBounds.northeast.longitude
        )
        // InstaView results are limited to the statuses of the ACTIVE group, whatever the user's
        // other search filters are.
        map[GetListingsCommon.RequestKey.STATUSES.key] = ListingStatusGroupType.ACTIVE.toStatusKeys()
        return map
    }

    override fun onResume() {
        super.onResume()
        // The screen name is sent on every resume, including when returning from activities
        // launched from this menu.
        sendScreenToAnalytics()
    }

    /**
     * Send current screen for analytics
     */
    private fun sendScreenToAnalytics() {
        UIUtil.getBaseAppCompatActivity(activity)?.setCurrentScreenName(ScreenNameUtil.TrackedScreen.HOME_MENU.screenName)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every request code is forwarded so the location controller can react when the user
        // returns from the settings screen it opened with
        // REQUEST_CODE_PERMISSIONS_SETTINGS_LOCATION_FOR_INSTAVIEW.
        instaviewLocationController.onActivityResult(requestCode)
    }

    /**
     * Returns the title used when setting up the search by number widget:
     * the Centris search title on a Centris board, the MLS search title otherwise.
     */
    protected fun getSearchByNumberTitle(): String {
        // The interactor is resolved through a lazy Koin delegate declared inside the method, so
        // each call creates a new delegate and looks it up again on first access.
        val getCurrentBoardInteractor: GetCurrentBoardInteractor by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
        val currentBoard = getCurrentBoardInteractor.execute()
        return when {
            // A null board fails the "== true" check and falls through to the MLS title, just like
            // a board that is not Centris.
            currentBoard?.isCentris() == true -> {
                getString(R.string.centris_search_title)
            }
            else -> {
                getString(R.string.mls_search_title)
            }
        }
    }

    companion object {
        /**
         * Permission code callback for location
         */
        const val REQUEST_CODE_PERMISSIONS_SETTINGS_LOCATION_FOR_INSTAVIEW = 11
    }
}
