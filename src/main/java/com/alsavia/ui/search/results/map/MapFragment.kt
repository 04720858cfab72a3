/*
 * Drives a Google map from the search results and map layer view models. onViewCreated starts the
 * observers and asks for the map. onMapReady wires the clicks and the camera, applies the layers
 * already chosen and places the camera; from then on, each camera stop searches the visible region
 * again. Every result goes through showListings, which keeps the pins whose place and count are
 * unchanged and replaces the rest, while favorite changes and host notices rebuild them all
 * through redrawListings. Layer, legend and parcel changes arrive through the handle overrides,
 * most of which skip drawing while there is no map. Subclasses can replace onCameraIdle and
 * showListings.
 */
package com.alsavia.ui.search.results.map

import androidx.core.os.bundleOf
import com.alsavia.ui.offmarketlisting.OffMarketBottomSheet
import com.alsavia.ui.common.extensionfunctions.format
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.alsavia.R
import com.alsavia.databinding.SearchResultsMapFragBinding
import com.alsavia.ui.common.extensionfunctions.toAndroidLatLng
import com.alsavia.ui.common.extensionfunctions.toAndroidLatLngList
import com.alsavia.ui.common.extensionfunctions.toDomainLatLng
import com.alsavia.ui.common.extensionfunctions.toGoogleMapType
import com.alsavia.ui.common.SettingsHelper
import com.alsavia.ui.search.results.ListingOpenStartState
import com.alsavia.ui.search.results.SearchResultsActivity
import com.alsavia.ui.search.results.ShowListingHandler
import com.alsavia.ui.search.results.map.legend.LegendVisibilityStateMapper
import com.alsavia.ui.search.results.map.legend.MapLayerLegendContainer
import com.alsavia.ui.search.results.map.mapoptions.MapOptionFragment
import com.alsavia.ui.search.results.map.marker.MapMarkerFactory
import com.alsavia.ui.search.results.map.marker.MultiPinMapMarkerFactory
import com.alsavia.ui.search.results.map.scools.SchoolsViewModel
import com.alsavia.ui.search.results.map.tileprovider.RealistTileProvider
import com.alsavia.ui.search.results.viewmodel.SearchResultFavoritesViewModel
import com.alsavia.ui.search.results.viewmodel.SearchResultsViewModel
import com.alsavia.ui.utils.UIUtil
import com.alsavia.ui.utils.dialog.ErrorDialogs
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng as AndroidLatLng
import com.google.android.gms.maps.model.LatLngBounds as AndroidLatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.TileOverlay
import com.google.android.gms.maps.model.TileOverlayOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.quanelor.data.listing.FavoriteStatusType
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.favorite.FavoritesInfo
import com.quanelor.data.search.LatLng
import com.quanelor.data.search.LatLngBounds
import com.quanelor.data.search.RememberLastSearchType
import com.quanelor.data.search.School
import com.quanelor.data.search.SearchMode
import com.quanelor.data.searchresult.map.MapType
import com.quanelor.data.searchresult.map.layer.LegendState
import com.quanelor.data.searchresult.map.layer.MapLayer
import com.quanelor.data.searchresult.map.layer.MapLayerOption
import com.quanelor.data.searchresult.map.layer.MapLegend
import com.quanelor.exception.service.ServiceException
import com.quanelor.interactor.search.lastsearch.config.GetRememberLastMapSearchTypeInteractor
import com.quanelor.interactor.sortfilter.GetDefaultListingSortFilterInteractor
import com.quanelor.remotedatasource.common.RemoteServiceUtil
import com.quanelor.remotedatasource.getrequests.listings.GetListingsCommon.RequestKey
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The map search: pins of the listings inside the map's visible region (one pin per place, a
 * multi-pin with the count where several listings share it), the schools, the map type and the
 * map layers of the options panel with the legend of the premium layer shown, and the outline of
 * a tapped parcel. A pin tap opens the listing in the host activity's listing sheet.
 */
open class MapFragment : BaseMapFragment(), OnMapReadyCallback, CustomMapInfoWindowAdapter.AdapterCallback {

    /**
     * LISTING_IDS is read by PinViewerMapFragment; VIEWMODE, when set, wins over the host's mode
     * in getViewMode.
     */
    enum class ArgumentKey(val key: String) {
        ACTIONBAR_TITLE("actionBarTitle"),
        VIEWMODE("viewMode"),
        LISTING_IDS("listingIds")
    }

    private val searchResultsViewModel: SearchResultsViewModel by viewModel()
    private val favoritesViewModel: SearchResultFavoritesViewModel by viewModel()
    private val schoolsViewModel: SchoolsViewModel by viewModel()

    private lateinit var binding: SearchResultsMapFragBinding
    private lateinit var legendContainer: MapLayerLegendContainer
    /**
     * Converts between the legend sheet's states and the stored LegendState, both ways.
     */
    private val legendStateMapper = LegendVisibilityStateMapper()

    /**
     * The state of the host's listing sheet, which opens through ShowListingHandler.
     */
    private val listingSheetBehavior = BottomSheetBehavior<View>()

    /**
     * Null until onMapReady; the methods that draw return early or skip drawing while it is null.
     */
    private var googleMap: GoogleMap? = null
    private var infoWindowAdapter: CustomMapInfoWindowAdapter? = null
    /**
     * The listings last drawn; pin taps, multi-pin lists and redraws look them up here.
     */
    private var listings: List<ListingSummary> = emptyList()
    /**
     * One marker per place, each with its own snippet, so markers and places are matched by
     * snippet.
     */
    private val listingMarkers = mutableListOf<Marker>()
    private val schoolMarkers = mutableListOf<Marker>()
    /**
     * The overlay of each active premium layer, so handleRealistMapLayer adds a layer once and can
     * remove it later.
     */
    private val tileOverlays = mutableMapOf<MapLayer, TileOverlay>()
    /**
     * The outline of the tapped parcel, at most one at a time.
     */
    private var parcelPolygon: Polygon? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SearchResultsMapFragBinding.inflate(inflater, container, false)
        // The legend view is placed inside the legend sheet's root.
        legendContainer = MapLayerLegendContainer(requireContext())
        (binding.mapLayerLegendBottomSheet.root as ViewGroup).addView(legendContainer)
        legendSheetBehavior().addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // The user moved the legend: kept for the layer (the moves in between are not states).
                if (newState != BottomSheetBehavior.STATE_DRAGGING && newState != BottomSheetBehavior.STATE_SETTLING) {
                    // The settled state goes to the map layer view model as its domain value.
                    mapLayerViewModel.setLegendState(legendStateMapper.toDomain(newState))
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
        binding.layersFAB.setOnClickListener { toggleMapOptions() }
        // The save button shows only when a host acts for this view.
        binding.saveSearchButton.isVisible = mCallback != null
        binding.saveSearchButton.setOnClickListener { mCallback?.saveSearch() }
        // The map fragment is added only on a fresh start; after a restore the child fragment
        // manager brings it back under MAP_TAG. commitNow lets onViewCreated find it by tag.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().replace(R.id.map_container, SupportMapFragment.newInstance(), MAP_TAG).commitNow()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initMapLayerViewModel()
        schoolsViewModel.init(getViewMode())
        // Only searched results are drawn.
        searchResultsViewModel.listingSearchResults.observe(viewLifecycleOwner) { if (it.hasBeenSearched()) showListings(it.listings) }
        searchResultsViewModel.loading.observe(viewLifecycleOwner) { handleLoading(it) }
        searchResultsViewModel.exception.observe(viewLifecycleOwner) { it?.let(::handleException) }
        // Any favorites change rebuilds every pin, since a lone pin's icon shows whether its
        // listing is a favorite and kept pins would otherwise keep the old icon.
        favoritesViewModel.favoritesInfo.observe(viewLifecycleOwner) { redrawListings() }
        // Schools load for the visible region as soon as they are turned on.
        schoolsViewModel.isSchoolVisible.observe(viewLifecycleOwner) { if (it) loadSchools() }
        schoolsViewModel.schoolList.observe(viewLifecycleOwner) { showSchools(it) }
        // Favorites are loaded so pins can show it, in the map mode's default sort.
        favoritesViewModel.loadFavorites(sortFilter = get<GetDefaultListingSortFilterInteractor>().execute(SearchMode.MAP))
        (childFragmentManager.findFragmentByTag(MAP_TAG) as SupportMapFragment).getMapAsync(this)
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        // The info window adapter gets the favorites view model, the listing sheet state and this
        // fragment as its callback.
        infoWindowAdapter = CustomMapInfoWindowAdapter(requireActivity(), map, favoritesViewModel, listingSheetBehavior, this)
        map.setInfoWindowAdapter(infoWindowAdapter)
        // A map tap closes any info window and selects the parcel there, at the zoom cut to a
        // whole number.
        map.setOnMapClickListener { latLng ->
            infoWindowAdapter?.hideInfoWindow()
            mapLayerViewModel.selectParcel(latLng.toDomainLatLng(), map.cameraPosition.zoom.toInt())
        }
        // Goes through the open method, so a subclass can change what a camera stop does.
        map.setOnCameraIdleListener { onCameraIdle() }
        // The layers given before the map came.
        handleMapType(mapLayerViewModel.mapType.value)
        handleBaseMapLayer(mapLayerViewModel.baseMapLayerOptions.value)
        handleRealistMapLayer(mapLayerViewModel.realistMapLayerOptions.value)
        // The map search starts where the last one looked, or offers to go there, as the
        // preferences say.
        val last = SettingsHelper.getLastMapSearch()?.takeIf { getViewMode() == SearchMode.MAP }
        // Asked only when there is a last map search and this is the map mode.
        val remember = last?.let { get<GetRememberLastMapSearchTypeInteractor>().execute() }
        // ALWAYS starts at the last camera; any other setting starts at the default place and zoom
        // from the resources.
        map.moveCamera(
            if (remember == RememberLastSearchType.ALWAYS) CameraUpdateFactory.newLatLngZoom(last!!.target, last.zoom)
            else CameraUpdateFactory.newLatLngZoom(
                AndroidLatLng(getString(R.string.map_default_latitude).toDouble(), getString(R.string.map_default_longitude).toDouble()),
                resources.getInteger(R.integer.map_default_zoom).toFloat()
            )
        )
        // ASK shows a banner that moves the camera to the last search when tapped.
        binding.showLastSearchLayout.isVisible = remember == RememberLastSearchType.ASK
        binding.showLastSearchLayout.setOnClickListener {
            // The banner hides once used.
            it.isVisible = false
            last?.let { map.moveCamera(CameraUpdateFactory.newLatLngZoom(it.target, it.zoom)) }
        }
    }

    /**
     * The map stopped moving: the listings (and schools) of the region now visible.
     */
    protected open fun onCameraIdle() {
        // Nothing happens before the map is ready.
        val bounds = visibleBounds() ?: return
        // Only the map search stores its camera as the last map search.
        if (getViewMode() == SearchMode.MAP) googleMap?.cameraPosition?.let(SettingsHelper::saveLastMapSearch)
        // The viewport is the southwest corner, then the northeast corner, each formatted by
        // getLatLngString and joined by a comma.
        val viewport = RemoteServiceUtil.getLatLngString(bounds.southwest.latitude, bounds.southwest.longitude) + "," +
                RemoteServiceUtil.getLatLngString(bounds.northeast.latitude, bounds.northeast.longitude)
        // The criteria hold only the viewport, so each stop replaces the previous search.
        searchListings(mapOf(RequestKey.VIEWPORT.key to viewport))
        // Schools follow the same region.
        loadSchools()
    }

    protected fun searchListings(criteria: Map<String, Any>) = searchResultsViewModel.getListings(criteria)

    private fun visibleBounds(): LatLngBounds? = googleMap?.projection?.visibleRegion?.latLngBounds?.let {
        LatLngBounds(it.southwest.toDomainLatLng(), it.northeast.toDomainLatLng())
    }

    /**
     * One pin per place: the listing's price pin, or a multi-pin with the count of the listings
     * there. Pins still shown keep their state (a selected pin stays selected).
     */
    protected open fun showListings(listings: List<ListingSummary>) {
        // Before the map is ready nothing is drawn, and the list is not kept.
        val map = googleMap ?: return
        // How many listings each place had before this update.
        val oldSizes = this.listings.groupingBy { it.location }.eachCount()
        this.listings = listings
        // Places keyed by pin snippet: a lone listing by its id, a shared place by placeKey. E.g.
        // two listings at A and one at B give a multi-pin snippet for A and a listing snippet for
        // B.
        val places = listings.groupBy { it.location }.mapKeys { (location, group) ->
            if (group.size == 1) UIUtil.getListingPinSnippet(group[0].id) else UIUtil.getMultiListingPinSnippet(placeKey(location))
        }
        // A pin stays when its snippet is still a place and that place has as many listings as
        // before. E.g. if A goes from two listings to three, its multi-pin is removed and added
        // again below with the count 3.
        val kept = { marker: Marker -> places[marker.snippet]?.let { it.size == oldSizes[it[0].location] } == true }
        // Pins that go are cleared from the info window adapter first, then removed from the map.
        listingMarkers.filter { !kept(it) }.forEach {
            infoWindowAdapter?.clearMarker(it)
            it.remove()
        }
        // The same test, so the list keeps just the pins still on the map.
        listingMarkers.retainAll(kept)
        val shown = listingMarkers.map { it.snippet }
        // New pins are made only for places without one.
        places.filterKeys { it !in shown }.forEach { (snippet, group) ->
            val options = MarkerOptions().position(group[0].location.toAndroidLatLng()).snippet(snippet)
            if (group.size == 1) {
                // A lone listing's pin shows whether it is a favorite.
                options.icon(MapMarkerFactory(requireContext()).createMarker(group[0], favoritesViewModel.isFavorite(group[0])))
            } else {
                // A multi-pin shows its count in the color of its first listing's status group.
                options.icon(MultiPinMapMarkerFactory(requireContext()).createMarker(group.size, group[0].listingStatusGroup.color))
            }
            // A marker the map doesn't return is not tracked.
            map.addMarker(options)?.let(listingMarkers::add)
        }
    }

    /**
     * With every pin removed first, no pin passes the kept test, so showListings draws them all
     * again with current icons.
     */
    private fun redrawListings() {
        listingMarkers.forEach { it.remove() }
        listingMarkers.clear()
        // The selection is cleared along with its marker.
        infoWindowAdapter?.clearLastSelectedMarker()
        showListings(listings)
    }

    /**
     * Built from the Double values as Kotlin prints them; e.g. 45.5 and -73.6 give "45.5,-73.6".
     * openMultiListingView compares against this same form.
     */
    private fun placeKey(location: LatLng) = "${location.latitude},${location.longitude}"

    private fun loadSchools() {
        // No request is made while there is no map region.
        visibleBounds()?.let(schoolsViewModel::loadSchools)
    }

    private fun showSchools(schools: List<School>) {
        // Old school pins are removed even when the map is not ready.
        schoolMarkers.forEach { it.remove() }
        schoolMarkers.clear()
        val map = googleMap ?: return
        schools.forEach {
            map.addMarker(MarkerOptions().position(it.location.toAndroidLatLng()).title(it.name).snippet(UIUtil.getSchoolPinSnippet(it.id)))
                ?.let(schoolMarkers::add)
        }
    }

    private fun toggleMapOptions() {
        // The button adds the options panel when it is absent and removes it when it is shown.
        val options = childFragmentManager.findFragmentById(R.id.mapOptionContainer)
        val transaction = childFragmentManager.beginTransaction()
        if (options == null) transaction.add(R.id.mapOptionContainer, MapOptionFragment()) else transaction.remove(options)
        transaction.commitNow()
    }

    /**
     * Looked up from the binding on each call.
     */
    private fun legendSheetBehavior() = BottomSheetBehavior.from(binding.mapLayerLegendBottomSheet.root)

    /**
     * The off-market sheet of a parcel closed: the parcel's outline goes with it.
     */
    fun hideParcelBottomSheet() {
        parcelPolygon?.remove()
        parcelPolygon = null
    }

    // region BaseMapFragment

    override fun handleLoading(loading: Boolean) {
        binding.progressBar.isVisible = loading
    }

    override fun handleException(throwable: Throwable) {
        (throwable as? ServiceException)?.let { ErrorDialogs.showErrorDialog(it.code, it.title, it.message) }
    }

    override fun handleMapOptionIconState(enabled: Boolean) {
        binding.layersFAB.isSelected = enabled
    }

    override fun handleMapType(mapType: MapType) {
        // Does nothing before the map is ready; onMapReady applies the current type then.
        googleMap?.setMapType(mapType.toGoogleMapType())
    }

    override fun handleBaseMapLayer(mapLayerOptions: List<MapLayerOption>) {
        val map = googleMap ?: return
        // Only the traffic and school layers act here; other types are ignored.
        mapLayerOptions.forEach {
            when (it.type) {
                MapLayer.Traffic -> map.isTrafficEnabled = it.isActive
                // Schools are switched through the schools view model, whose visibility the
                // observer in onViewCreated follows.
                MapLayer.School -> if (it.isActive) schoolsViewModel.showSchools() else schoolsViewModel.hideSchools()
                else -> {}
            }
        }
    }

    override fun handleRealistMapLayer(mapLayerOptions: List<MapLayerOption>) {
        val map = googleMap ?: return
        // A layer's overlay is added when it turns on and has none, and removed when it turns off
        // and has one; an unchanged option leaves the map as it is.
        mapLayerOptions.forEach { option ->
            val overlay = tileOverlays[option.type]
            if (option.isActive && overlay == null) {
                // Each option in this list is cast to a Realist layer, which its tile provider
                // draws.
                map.addTileOverlay(TileOverlayOptions().tileProvider(RealistTileProvider(mapLayerViewModel, option.type as MapLayer.Realist)))
                    ?.let { tileOverlays[option.type] = it }
            } else if (!option.isActive && overlay != null) {
                overlay.remove()
                tileOverlays.remove(option.type)
            }
        }
    }

    override fun handleSelectedParcelPolygonPoints(polygonPoints: List<LatLng>) {
        // The previous outline goes first, so only one parcel is outlined.
        hideParcelBottomSheet()
        // No points: no outline and no sheet.
        if (polygonPoints.isEmpty()) return
        // Drawn in red, four pixels wide.
        parcelPolygon = googleMap?.addPolygon(
            PolygonOptions().addAll(polygonPoints.toAndroidLatLngList()).strokeColor(Color.RED).strokeWidth(4f)
        )
        // The first parcel info, if any, opens the off-market sheet with its URL and formatted
        // title, marked as opened from the map.
        mapLayerViewModel.selectedParcelInfoList.value.firstOrNull()?.let {
            OffMarketBottomSheet.newInstance(bundleOf(OffMarketBottomSheet.URL to it.url, OffMarketBottomSheet.FROM_MAP to true,
                "title_argument" to it.format(requireContext()))).show(childFragmentManager, OffMarketBottomSheet::class.java.simpleName)
        }
    }

    override fun handleLayerLegend(legend: MapLegend) {
        legendContainer.legend = legend
    }

    override fun handleLayerLegendVisibilityState(visibilityState: LegendState) {
        // The stored state is applied to the legend sheet.
        legendSheetBehavior().state = legendStateMapper.fromDomain(visibilityState)
    }

    // endregion

    // region SearchResultsBaseFragment

    override fun notifyListingsSearchResultsChanged(shouldRecreateAdapter: Boolean, isClearData: Boolean, getFromCache: Boolean) {
        // Any change to the host's results rebuilds every pin from the listings this fragment drew
        // last; the flags are not read here.
        redrawListings()
    }

    override fun notifyStartListingsSearch(shouldHideList: Boolean) {
        // Hiding the list clears the pins and empties the listings kept.
        if (shouldHideList) showListings(emptyList())
    }

    // endregion

    // region CustomMapInfoWindowAdapter.AdapterCallback

    override fun getListing(id: String): ListingSummary? = listings.firstOrNull { it.id == id }

    /**
     * Only a host activity that is a ShowListingHandler opens the sheet; the favorite status is
     * left UNDEFINED.
     */
    override fun bindListingDetails(currentListing: ListingSummary) {
        (activity as? ShowListingHandler)?.showListing(
            viewMode = getViewMode(),
            listingSummary = currentListing,
            displayedListingSummaries = listings,
            favoriteStatusType = FavoriteStatusType.UNDEFINED,
            favoritesInfo = favoritesViewModel.favoritesInfo.value ?: FavoritesInfo(),
            openListingStartState = ListingOpenStartState.COLLAPSED
        )
    }

    /**
     * The listing sheet covers the lower half of the map: a pin there is brought to the middle.
     */
    override fun moveViewportIfMarkerUnderBottomSheet(marker: Marker) {
        val map = googleMap ?: return
        // Lower half here means below the latitude at the center of the visible region.
        val bounds = map.projection.visibleRegion.latLngBounds
        // E.g. with the center at 45.5, a pin at 45.3 is moved to the middle at the same zoom,
        // while a pin at 45.7 stays where it is.
        if (marker.position.latitude < bounds.center.latitude) {
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.position, map.cameraPosition.zoom))
        }
    }

    /**
     * The listings of the multi-pin, in a list.
     */
    override fun openMultiListingView(snippet: String) {
        // The listings whose placeKey equals the given string, so the string must be in placeKey's
        // form.
        val ids = ArrayList(listings.filter { placeKey(it.location) == snippet }.map { it.id })
        // The results screen opens in MULTI_PIN mode, and its getCriteria reads the ids from
        // INITIAL_SEARCH_CRITERIA.
        startActivity(
            Intent(requireContext(), SearchResultsActivity::class.java)
                .putExtra(SearchResultsActivity.IntentKey.VIEWMODE.key, SearchMode.MULTI_PIN)
                .putExtra(SearchResultsActivity.IntentKey.INITIAL_SEARCH_CRITERIA.key, hashMapOf<String, Any>(RequestKey.IDS.key to ids))
        )
    }

    /**
     * The mode from the arguments wins, then the host's mode, then MAP.
     */
    override fun getViewMode(): SearchMode =
        arguments?.getSerializable(ArgumentKey.VIEWMODE.key) as? SearchMode ?: mCallback?.viewMode ?: SearchMode.MAP

    // endregion

    /**
     * Fits the camera to the listings' places.
     */
    protected fun moveCameraTo(listings: List<ListingSummary>) {
        // An empty list leaves the camera where it is; the bounds builder needs at least one
        // point.
        if (listings.isEmpty()) return
        val bounds = AndroidLatLngBounds.builder().apply { listings.forEach { include(it.location.toAndroidLatLng()) } }.build()
        // The bounds are padded by a dimension, so pins at the edges stay inside the view.
        googleMap?.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, resources.getDimensionPixelSize(R.dimen.map_bounds_padding)))
    }

    companion object {
        /**
         * The tag under which the map fragment is added and found again.
         */
        private const val MAP_TAG = "map"
    }
}
