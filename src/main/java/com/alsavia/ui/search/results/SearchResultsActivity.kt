/*
 * Turns the view mode from the intent into a title, a default sort and a criteria map, and shows
 * the results in one fragment that it feeds. onCreate reads the sort, adds the fragment, starts
 * observing the view models and then searches. Favorites take two steps: loadFavorites runs first,
 * then triggerGetListing calls searchListings, whose criteria hold the favorites' listing ids.
 * Every other mode calls searchListings directly. Searched results are kept in results and pushed
 * to the fragment registered through setCurrentView. A new sort searches again, and favorite
 * changes go through the favorites view model.
 */
package com.alsavia.ui.search.results

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import com.alsavia.R
import com.alsavia.data.SavedSearch
import com.alsavia.ui.ListingBottomSheetActivity
import com.alsavia.ui.common.ImageSize
import com.alsavia.ui.common.SettingsHelper
import com.alsavia.ui.savedsearch.ManageSavedSearchDialog
import com.alsavia.ui.search.SearchActivity
import com.alsavia.ui.search.results.map.MapFragment
import com.alsavia.ui.search.results.viewmodel.SearchResultFavoritesViewModel
import com.alsavia.ui.search.results.viewmodel.SearchResultsViewModel
import com.alsavia.ui.utils.dialog.ErrorDialogs
import com.alsavia.ui.utils.location.LocationUtils
import com.quanelor.data.listing.FavoriteStatusType
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.favorite.FavoritesInfo
import com.quanelor.data.search.SearchMode
import com.quanelor.data.search.results.ListingSearchResults
import com.quanelor.data.sortfilter.ListingSortFilter
import com.quanelor.data.sortfilter.ListingSortFilterType
import com.quanelor.exception.service.ServiceException
import com.quanelor.interactor.agent.IsTeamListingsEnabledInteractor
import com.quanelor.interactor.applicationconfig.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.search.listingstatus.GetMyListingDefaultStatusesInteractor
import com.quanelor.interactor.sortfilter.GetDefaultListingSortFilterInteractor
import com.quanelor.interactor.user.current.GetCurrentUserInfoInteractor
import com.quanelor.remotedatasource.common.RemoteServiceUtil
import com.quanelor.remotedatasource.getrequests.listings.GetListingsCommon.RequestKey
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The results of a search mode (VIEWMODE): my listings, favorites, InstaView (its
 * INITIAL_SEARCH_CRITERIA), comparables (COMPARABLE_LISTINGS_IDS) or a map search, shown in a
 * ListingListFragment, which acts on them through this activity. Favorites are the user's
 * favorites from the server (or the device) and their listings.
 */
open class SearchResultsActivity : ListingBottomSheetActivity(), SearchResultsBaseFragment.Callback {

    /**
     * Extras read by this activity; SearchActivity and the map's multi-pin open it with VIEWMODE
     * and INITIAL_SEARCH_CRITERIA.
     */
    enum class IntentKey(val key: String) {
        VIEWMODE("viewMode"),
        INITIAL_SEARCH_CRITERIA("initialSearchCriteria"),
        ACTIONBAR_TITLE("actionBarTitle"),
        COMPARABLE_LISTINGS_IDS("comparableListingsIds"),
        LISTING_ID("listingId")
    }

    protected val viewModel: SearchResultsViewModel by viewModel()
    protected val favoritesViewModel: SearchResultFavoritesViewModel by viewModel()
    private val getCurrentApplicationConfigInteractor: GetCurrentApplicationConfigInteractor by inject()

    /**
     * The mode whose default sort the list starts with.
     */
    protected open val sortMode: SearchMode
        get() = searchMode

    /**
     * Read from the intent on every access; a subclass can return its own mode instead.
     */
    protected open val searchMode: SearchMode
        get() = intent.getSerializableExtra(IntentKey.VIEWMODE.key) as SearchMode

    /**
     * Set in onCreate before the first search, which needs it for the sort criterion.
     */
    private lateinit var sortFilter: ListingSortFilter
    /**
     * Empty until a search has run; canSaveSearch and setCurrentView check it with
     * hasBeenSearched.
     */
    protected var results = ListingSearchResults()
    /**
     * The fragment that registered through setCurrentView; calls to it are skipped while none has.
     */
    protected var currentList: SearchResultsBaseFragment? = null

    override fun getActivityLayout() = R.layout.search_results_main

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A title given in the intent wins over the mode's own title.
        title = intent.getStringExtra(IntentKey.ACTIONBAR_TITLE.key) ?: getString(
            when (searchMode) {
                SearchMode.MY_LISTINGS -> R.string.common_my_listings
                SearchMode.FAVORITES -> R.string.search_results_my_favorites_title
                SearchMode.INSTAVIEW -> R.string.search_results_instaview_title
                SearchMode.COMPARABLES -> R.string.search_results_comparables_title
                else -> R.string.search_results_title
            }
        )
        // The mode in sortMode, not searchMode, picks the starting order.
        sortFilter = get<GetDefaultListingSortFilterInteractor>().execute(sortMode)
        // The fragment is added with commitNow before the observers start and before the first
        // search.
        addContent(savedInstanceState)

        // Only results that have been searched replace the ones kept; the others are ignored.
        viewModel.listingSearchResults.observe(this) {
            if (it.hasBeenSearched()) {
                results = it
                onResultsChanged()
            }
        }
        // Only service errors show a dialog; other exceptions are not shown here.
        viewModel.exception.observe(this) {
            (it as? ServiceException)?.let { error -> ErrorDialogs.showErrorDialog(error.code, error.title, error.message) }
        }
        // A positive count from the favorites view model means the favorites are in, so their
        // listings are searched.
        favoritesViewModel.triggerGetListing.observe(this) { if (it > 0) searchListings() }
        search()
    }

    protected open fun addContent(savedInstanceState: Bundle?) {
        // Only on a fresh start; after a restore the fragment manager brings the fragment back
        // itself.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .replace(R.id.contentFrameLayout, if (searchMode == SearchMode.MAP) MapFragment() else ListingListFragment.newInstance(searchMode, true))
            .commitNow()
    }

    protected open fun onResultsChanged() {
        currentList?.notifyListingsSearchResultsChanged(true, true, false)
    }

    private fun search() {
        // The list is told to hide before the request goes out.
        currentList?.notifyStartListingsSearch(true)
        // Favorites search in two steps: the favorites load first, and their listings follow
        // through triggerGetListing.
        if (searchMode == SearchMode.FAVORITES) favoritesViewModel.loadFavorites(true, sortFilter, getContactId()) else searchListings()
    }

    private fun searchListings() {
        // A copy, so the sort and location can be added to the mode's criteria.
        val criteria = HashMap(getCriteria())
        // The sort goes as its type key, a space, then its direction key.
        criteria[RequestKey.SORT_FILTER.key] = sortFilter.sortFilterType.key + " " + sortFilter.direction.key
        if (sortFilter.sortFilterType is ListingSortFilterType.Distance) {
            // The location is added only for a distance sort and only when a last location is
            // known; otherwise the search goes without it.
            LocationUtils.getLastKnownLocation(this, false)?.let {
                criteria[RequestKey.LOCATION.key] = RemoteServiceUtil.getLatLngString(it.latitude, it.longitude)
            }
        }
        viewModel.getListings(criteria)
    }

    /**
     * What the mode searches: the favorites' listings, the comparables, the agent's listings or
     * the criteria given. My listings: of the agent's team too when the preferences say so, of
     * the default statuses chosen there (all when none).
     */
    @Suppress("UNCHECKED_CAST")
    protected open fun getCriteria(): Map<String, Any> = when (searchMode) {
        // The ids of the listings with the FAVORITE status among the favorites loaded, or none
        // before they load.
        SearchMode.FAVORITES -> mapOf(RequestKey.IDS.key to favoritesInfo.getListingIds(FavoriteStatusType.FAVORITE))
        SearchMode.COMPARABLES -> mapOf(RequestKey.IDS.key to intent.getSerializableExtra(IntentKey.COMPARABLE_LISTINGS_IDS.key) as List<String>)
        // AGENT_BOARD_IDS is an empty list when there is no user or no board id; STATUSES is added
        // only for a non-empty default list, each status by its code.
        SearchMode.MY_LISTINGS -> mapOf(RequestKey.AGENT_BOARD_IDS.key to listOfNotNull(get<GetCurrentUserInfoInteractor>().execute()?.agentBoardId),
            RequestKey.TEAM.key to get<IsTeamListingsEnabledInteractor>().execute()) +
            listOfNotNull(get<GetMyListingDefaultStatusesInteractor>().execute()?.takeIf { it.isNotEmpty() }?.let { RequestKey.STATUSES.key to it.map { status -> status.code } })
        else -> intent.getSerializableExtra(IntentKey.INITIAL_SEARCH_CRITERIA.key) as? Map<String, Any> ?: emptyMap()
    }

    /**
     * An empty FavoritesInfo until the favorites have loaded.
     */
    protected val favoritesInfo: FavoritesInfo
        get() = favoritesViewModel.favoritesInfo.value ?: FavoritesInfo()

    /**
     * In favorites mode the kept results are wrapped with the current favorites info and the
     * FAVORITE status, keeping their count and criteria; other modes get the results as they are.
     */
    override fun getListingSearchResults(): ListingSearchResults =
        if (searchMode == SearchMode.FAVORITES) ListingSearchResults(results.listings, favoritesInfo, FavoriteStatusType.FAVORITE,
            false, results.searchCount, criteria = results.criteria)
        else results

    override fun onScrollSearchResults() {
    }

    /**
     * Opens the listing in this activity's listing sheet, among the listings of the list.
     */
    override fun openListingView(listing: ListingSummary, imageView: ImageView?, imageSize: ImageSize) {
        // The sheet starts collapsed.
        showListing(
            viewMode = getViewMode(),
            listingSummary = listing,
            displayedListingSummaries = getListingSearchResults().listings,
            favoriteStatusType = getFavoriteStatusType() ?: FavoriteStatusType.UNDEFINED,
            favoritesInfo = getListingSearchResults().favoritesInfo,
            openListingStartState = ListingOpenStartState.COLLAPSED
        )
    }

    /**
     * The public client's contact in the free app; the agent's own lists have none.
     */
    override fun getContactId(): String? =
        if (getCurrentApplicationConfigInteractor.execute().isFree) SettingsHelper.getPublicClientContactId() else null

    override fun getFavoriteStatusType(): FavoriteStatusType? =
        if (searchMode == SearchMode.FAVORITES) FavoriteStatusType.FAVORITE else null

    override fun getViewMode(): SearchMode = searchMode

    /**
     * Saves the search under the name asked for, on the server (agent) or the device (client).
     */
    override fun saveSearch() {
        ManageSavedSearchDialog.newInstance("", "", object : ManageSavedSearchDialog.OnDialogEventListener {
            override fun onSaved(description: String) {
                // The search saved holds the criteria of the results shown, as the view model
                // returned them.
                viewModel.saveSearch(SavedSearch(description = description, criteria = results.criteria))
            }
        }).show(supportFragmentManager, null)
    }

    /**
     * A view that registers after results have arrived gets them at once, with getFromCache set.
     */
    override fun setCurrentView(fragment: SearchResultsBaseFragment) {
        currentList = fragment
        if (results.hasBeenSearched()) fragment.notifyListingsSearchResultsChanged(true, false, true)
    }

    override fun getSortFilter(): ListingSortFilter = sortFilter

    /**
     * A new order searches again.
     */
    override fun setSortFilter(sortFilter: ListingSortFilter, fromUser: Boolean) {
        // Picking the current sort again does nothing.
        if (sortFilter == this.sortFilter) return
        this.sortFilter = sortFilter
        search()
    }

    /**
     * Back to the search form (the one that searched, if any), with these results' criteria and
     * places; it searches what the user changes.
     */
    override fun onRefineClicked() {
        // FLAG_ACTIVITY_CLEAR_TOP brings back a SearchActivity already in the task and closes the
        // activities above it, instead of stacking a new one. The criteria passed carry no sort,
        // and the places go on as this activity received them.
        startActivity(Intent(this, SearchActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .putExtra(IntentKey.INITIAL_SEARCH_CRITERIA.key, HashMap(getCriteria()))
            .putExtra(SearchActivity.IntentKey.PLACES.key, intent.getSerializableExtra(SearchActivity.IntentKey.PLACES.key)))
    }

    override fun isRefinedSearchResultMenuEnable(): Boolean = false

    /**
     * 0 until the view model has counted the filters.
     */
    override fun getFilterCount(): Int = viewModel.filterCount.value ?: 0

    override fun canSaveSearch(): Boolean = results.hasBeenSearched()

    /**
     * Gives the listings the status; in a favorites list the list is searched again.
     */
    override fun addListingsToFavorites(listings: ArrayList<ListingSummary>, favoriteStatusType: FavoriteStatusType) =
        updateFavorites(listings, favoriteStatusType)

    /**
     * Removes the listings from the favorites.
     */
    override fun deleteSelectedListings(listings: ArrayList<ListingSummary>) = updateFavorites(listings, null)

    private fun updateFavorites(listings: List<ListingSummary>, favoriteStatusType: FavoriteStatusType?) {
        // No listings, no change.
        if (listings.isEmpty()) return
        // The status they have now, which the favorites kept here change from.
        favoritesViewModel.loadFavoriteStatusType(listings[0])
        // A reload is asked for only when this screen lists favorites.
        favoritesViewModel.updateFavorite(this, listings, favoriteStatusType, getViewMode() == SearchMode.FAVORITES, getContactId())
    }
}
