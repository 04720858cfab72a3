/*
 * Runs the map screen under Robolectric against a StubServer, which also serves the remote config
 * through the Firebase endpoint property. It checks pins, taps, layers, the legend and parcel
 * outlines. signIn stores a login, refreshes that user's info and then runs the remote-config
 * initializer, so the map sees the user and config the app start would load. openMap builds a
 * RecordingActivity in MAP mode and waits until the map fragment's GoogleMap has markers, fetching
 * the map through getMapAsync and an idle. Markers are matched by snippet, and layers are switched
 * through the MapLayerViewModel of the options panel that the layers button opens.
 */
package com.alsavia.ui.search.results.map

import com.alsavia.ui.offmarketlisting.OffMarketBottomSheet
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.alsavia.DefaultApp
import com.alsavia.R
import com.alsavia.network.wrapper.GetRequestDependencyWrapperImpl
import com.alsavia.repository.UserInfoRepository
import com.alsavia.ui.common.SettingsHelper
import com.alsavia.ui.MainActivity
import com.alsavia.ui.mainmenu.BaseMainMenuFragment
import com.alsavia.ui.mainmenu.MainMenuTabKey
import com.alsavia.ui.search.results.ListingOpenStartState
import com.alsavia.ui.search.results.PinViewerMapActivity
import com.alsavia.ui.search.results.SearchResultsActivity
import com.alsavia.ui.search.results.map.legend.MapLayerLegendContainer
import com.alsavia.ui.search.results.map.marker.MapMarkerLabelFactory
import com.alsavia.ui.search.results.map.mapoptions.MapOptionFragment
import com.cyrotra.server.StubServer
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.TileProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.quanelor.data.application.StringId
import com.quanelor.data.listing.FavoriteStatusType
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.favorite.FavoritesInfo
import com.quanelor.data.search.SearchMode
import com.quanelor.data.searchresult.map.MapType
import com.quanelor.data.searchresult.map.layer.MapLayer
import com.quanelor.interactor.remoteconfig.RemoteConfigInitializerInteractor
import com.quanelor.localdatasource.roomdb.ProspectRoomDataBase
import com.quanelor.remotedatasource.getrequests.GetRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.math.BigDecimal

/**
 * The map screen on the maps stand-in (stubs/app), against the replacement server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DefaultApp::class)
class MapFragmentTest {

    /** Keeps what the map hands to the listing sheet. */
    class RecordingActivity : SearchResultsActivity() {
        /**
         * Null until the map passes a listing to showListing.
         */
        var shown: ListingSummary? = null

        override fun showListing(viewMode: SearchMode, listingSummary: ListingSummary, displayedListingSummaries: List<ListingSummary>,
                                 favoriteStatusType: FavoriteStatusType, favoritesInfo: FavoritesInfo, instaviewSession: String?,
                                 openListingStartState: ListingOpenStartState) {
            shown = listingSummary
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // A new server for each test, so data changed by one test's requests stays out of the
        // next.
        server = StubServer(0)
        SettingsHelper.saveServerUrl(server.baseUrl)
        // Points Firebase Remote Config at the server's remoteConfig path, so the config fetch
        // reaches this server.
        System.setProperty(FirebaseRemoteConfig.ENDPOINT_PROPERTY, server.baseUrl + "remoteConfig")
        // Installs the app's GET request dependencies before any screen makes a request.
        GetRequest.setDependencyWrapper(GetRequestDependencyWrapperImpl())
    }

    @After
    fun tearDown() {
        // Stops Koin so the next test can start it again, then frees this test's server.
        stopKoin()
        server.stop()
    }

    /**
     * Polls up to 20 seconds, idling the main looper and sleeping 10 ms each round, then fails
     * with "not done in time".
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("not done in time", done())
    }

    /** The user's permissions from the server, then the remote config as the app start loads it. */
    private fun signIn(login: String) {
        SettingsHelper.saveLoginInfos("1", login, login, true)
        var refreshed: Boolean? = null
        // refreshed holds the callback's argument; null means the callback has not run yet, so any
        // reported outcome ends the wait.
        UserInfoRepository().refreshUserInfo(true) { refreshed = it }
        waitFor { refreshed != null }
        // The initializer runs on an IO coroutine, off the main thread that waitFor keeps idling;
        // the wait ends when the Deferred completes, which includes completing with an exception.
        val started = CoroutineScope(Dispatchers.IO).async {
            KoinJavaComponent.get<RemoteConfigInitializerInteractor>(RemoteConfigInitializerInteractor::class.java).execute()
        }
        waitFor { started.isCompleted }
    }

    private fun openMap(login: String): Pair<RecordingActivity, MapFragment> {
        signIn(login)
        val intent = Intent(app, RecordingActivity::class.java).putExtra(SearchResultsActivity.IntentKey.VIEWMODE.key, SearchMode.MAP)
        val activity = Robolectric.buildActivity(RecordingActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<MapFragment>().single()
        // Markers appear only after the map is ready and the listings for its viewport have
        // loaded.
        waitFor { fragment.map()?.markers?.isNotEmpty() == true }
        return activity to fragment
    }

    private fun MapFragment.map(): GoogleMap? {
        var map: GoogleMap? = null
        // map stays null if the callback has not run after one idle; callers retry through
        // waitFor.
        childFragmentManager.fragments.filterIsInstance<SupportMapFragment>().single().getMapAsync { map = it }
        shadowOf(Looper.getMainLooper()).idle()
        return map
    }

    private fun GoogleMap.snippets() = markers.map { it.snippet }.toSet()

    /**
     * single throws if no marker, or more than one, has this snippet.
     */
    private fun GoogleMap.marker(snippet: String) = markers.single { it.snippet == snippet }

    /** The layers as the options panel (opened by the layers button) switches them. */
    private fun MapFragment.layers(): MapLayerViewModel {
        // The layers button is clicked only when no options panel is present, so repeated calls
        // reuse the open one.
        if (childFragmentManager.fragments.none { it is MapOptionFragment }) requireView().findViewById<View>(R.id.layersFAB).performClick()
        return childFragmentManager.fragments.filterIsInstance<MapOptionFragment>().single().mapLayerViewModel
    }

    /**
     * Searches the base and realist options together; single throws if the type is not among them.
     */
    private fun MapFragment.option(type: MapLayer) = layers().let { viewModel ->
        (viewModel.baseMapLayerOptions.value + viewModel.realistMapLayerOptions.value).single { it.type == type }
    }

    @Test
    fun pinsOfTheVisibleListingsAndTapsOnThem() {
        val (activity, fragment) = openMap("agent")
        val map = fragment.map()!!
        // Four single pins and one grouped pin whose snippet carries its position; the group's
        // listings go to a multi-pin list below.
        assertEquals(setOf("listing:L-2001", "listing:L-2003", "listing:L-2004", "listing:L-4002", "multiListing:45.5236,-73.5832"), map.snippets())

        val pin = map.marker("listing:L-2001")
        val icon = pin.icon
        // Tapping a pin hands its summary to showListing, raises the pin to z-index 1, and swaps
        // its icon for a different one.
        map.performMarkerClick(pin)
        assertEquals("L-2001", activity.shown!!.id)
        assertEquals(1f, pin.zIndex)
        assertTrue(icon !== pin.icon)

        // The grouped pin opens a MULTI_PIN results screen with its two ids as criteria, and the
        // earlier pin drops back to z-index 0.
        map.performMarkerClick(map.marker("multiListing:45.5236,-73.5832"))
        val list = shadowOf(activity).nextStartedActivity
        assertEquals(SearchMode.MULTI_PIN, list.getSerializableExtra(SearchResultsActivity.IntentKey.VIEWMODE.key))
        assertEquals(hashMapOf("ids" to arrayListOf("L-2002", "L-2005")), list.getSerializableExtra(SearchResultsActivity.IntentKey.INITIAL_SEARCH_CRITERIA.key))
        assertEquals(0f, pin.zIndex)
    }

    @Test
    fun theMapTabOfTheMainMenuShowsTheListingPins() {
        // Signs in before the main activity starts, so the map tab finds the user and config
        // ready.
        signIn("agent")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val menu = activity.supportFragmentManager.findFragmentByTag(MainActivity.TAB_CONTENT_FRAG_TAG) as BaseMainMenuFragment
        // The bottom navigation's item ids are MainMenuTabKey ordinals, so MAP_SEARCH.ordinal
        // finds the map item.
        menu.requireView().findViewById<BottomNavigationView>(R.id.bottomNavigationView).findViewById<View>(MainMenuTabKey.MAP_SEARCH.ordinal).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = menu.childFragmentManager.fragments.filterIsInstance<MapFragment>().single()
        // The same five markers as in the pins test.
        waitFor { fragment.map()?.markers?.size == 5 }
    }

    @Test
    fun aFirstStartLoadsRealistOnceTheUserIsKnown() {
        // No user stored yet: the app start loads the remote config without the REALIST permission.
        SettingsHelper.saveLoginInfos("1", "agent", "agent", true)
        // No signIn here: the main activity's own start has to load the user and the config.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val menu = activity.supportFragmentManager.findFragmentByTag(MainActivity.TAB_CONTENT_FRAG_TAG) as BaseMainMenuFragment
        menu.requireView().findViewById<BottomNavigationView>(R.id.bottomNavigationView).findViewById<View>(MainMenuTabKey.MAP_SEARCH.ordinal).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = menu.childFragmentManager.fragments.filterIsInstance<MapFragment>().single()
        waitFor { fragment.map()?.markers?.isNotEmpty() == true }
        val map = fragment.map()!!
        // Waits until the first tile overlay returns data for this zoom-16 tile, showing the layer
        // loaded once the user was known.
        waitFor { map.tileOverlays.single().getTile(19372, 23432, 16)?.data?.isNotEmpty() == true }

        // At zoom 17 a tap on this point draws an outline, as in the parcel test.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(45.5231, -73.5825), 17f))
        map.performMapClick(LatLng(45.5231, -73.5825))
        waitFor { map.polygons.isNotEmpty() }
    }

    @Test
    fun anEmptyViewportLeavesNoPins() {
        val (_, fragment) = openMap("agent")
        val map = fragment.map()!!
        // The camera moves to a point with no listing near it; the pins reload for the new
        // viewport and end up empty.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(10.0, 10.0), 12f))
        waitFor { map.markers.isEmpty() }
    }

    @Test
    fun priceLabels() {
        // 0 gives N/A, 950 stays as is, 489 000 becomes 489K, 999 600 is shown as 1M and 1 250 000
        // as 1.25M.
        val labels = MapMarkerLabelFactory(app)
        assertEquals(listOf("N/A", "950", "489K", "1M", "1.25M"),
            listOf(0, 950, 489_000, 999_600, 1_250_000).map { labels.getPriceLabel(BigDecimal(it)) })
    }

    @Test
    fun theOptionsPanelSwitchesLayersAndTheLegendFollowsWithinTheLayersZoomLimits() {
        val (_, fragment) = openMap("broker")
        val map = fragment.map()!!
        // The overlays before switching, kept to tell apart the one the flood zone layer adds.
        val parcels = map.tileOverlays
        fragment.layers().onMapLayerOptionClicked(fragment.option(MapLayer.FloodZone))
        shadowOf(Looper.getMainLooper()).idle()

        val overlay = (map.tileOverlays - parcels).single()
        // At zoom 6 the new overlay returns NO_TILE, while at zoom 12 it returns image data, so
        // the layer answers only within its zoom range.
        assertEquals(TileProvider.NO_TILE, overlay.getTile(37, 45, 6))
        assertTrue(overlay.getTile(1210, 1466, 12)!!.data!!.isNotEmpty())
        val legendSheet = fragment.requireView().findViewById<View>(R.id.mapLayerLegendBottomSheet)
        // The legend's first child is titled with the flood zone string id, the sheet is expanded,
        // and the layers button is marked selected.
        assertEquals(StringId.MAP_LAYER_REALIST_FLOOD_ZONE, (legendSheet as ViewGroup).getChildAt(0).let { it as MapLayerLegendContainer }.legend.title)
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(legendSheet).state)
        assertTrue(fragment.requireView().findViewById<View>(R.id.layersFAB).isSelected)

        // A second click on the same option turns it off, leaving the parcel overlays only.
        fragment.layers().onMapLayerOptionClicked(fragment.option(MapLayer.FloodZone))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(parcels, map.tileOverlays)

        // Switching to satellite also hides the legend sheet.
        fragment.layers().changeMapType(MapType.SATELLITE)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, map.mapType) // GoogleMap.MAP_TYPE_SATELLITE
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, BottomSheetBehavior.from(legendSheet).state)
    }

    @Test
    fun aParcelTapPastTheParcelLayersZoomLimitShowsItsOutlineAndOffMarketSheet() {
        val (_, fragment) = openMap("agent")
        val map = fragment.map()!!
        // The parcel option is turned on only when it is off, since a click toggles it, as the
        // flood zone steps show.
        if (!fragment.option(MapLayer.Parcel).isActive) fragment.layers().onMapLayerOptionClicked(fragment.option(MapLayer.Parcel))
        // At the opening zoom a tap gives no outline; after zooming to 17, the same tap draws the
        // parcel's four-point polygon.
        map.performMapClick(LatLng(45.5231, -73.5825))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(map.polygons.isEmpty())

        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(45.5231, -73.5825), 17f))
        map.performMapClick(LatLng(45.5231, -73.5825))
        waitFor { map.polygons.isNotEmpty() }
        assertEquals(listOf(LatLng(45.5231, -73.5829), LatLng(45.5234, -73.5825), LatLng(45.5231, -73.5821), LatLng(45.5228, -73.5825)),
            map.polygons.single().points)
        // The parcel's off-market sheet opens; closing it takes the outline away.
        val sheet = { fragment.childFragmentManager.findFragmentByTag("OffMarketBottomSheet") as OffMarketBottomSheet? }
        // The off-market sheet is added to the child fragment manager under the tag
        // "OffMarketBottomSheet".
        waitFor { sheet() != null }
        sheet()!!.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        // Dismissing the sheet removes the outline.
        assertTrue(map.polygons.isEmpty())
    }

    @Test
    fun schoolsShowKeptOnTheDeviceAndHide() {
        val (_, fragment) = openMap("agent")
        val map = fragment.map()!!
        // Turning the School layer on adds school markers. The schools are also stored in the
        // device database, queried here by a latitude and longitude box that holds S-1 only.
        fragment.layers().onMapLayerOptionClicked(fragment.option(MapLayer.School))
        waitFor { "school:S-1" in map.snippets() }
        assertEquals(setOf("school:S-1", "school:S-2"), map.snippets().filter { it.startsWith("school:") }.toSet())
        assertEquals(listOf("S-1"), ProspectRoomDataBase(app).schoolDao().getSchools(45.52, 45.53, -73.59, -73.58).map { it.id })

        map.performMarkerClick(map.marker("school:S-1"))
        // Tapping a school marker shows its name as the info window.
        assertEquals("Plateau Elementary School", (map.infoWindow as TextView).text)

        // A second click turns the layer off and the school markers go away.
        fragment.layers().onMapLayerOptionClicked(fragment.option(MapLayer.School))
        waitFor { map.snippets().none { it.startsWith("school:") } }
    }

    @Test
    fun thePinViewerShowsItsTitleAndTheListingsGiven() {
        signIn("agent")
        // The title and listing ids come from the intent under MapFragment's argument keys, and
        // the map then shows pins for those two ids only.
        val intent = Intent(app, PinViewerMapActivity::class.java)
            .putExtra(MapFragment.ArgumentKey.ACTIONBAR_TITLE.key, "Comparables")
            .putStringArrayListExtra(MapFragment.ArgumentKey.LISTING_IDS.key, arrayListOf("L-3001", "L-4001"))
        val activity = Robolectric.buildActivity(PinViewerMapActivity::class.java, intent).setup().get()
        assertEquals("Comparables", activity.findViewById<Toolbar>(R.id.toolbar).title)
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<MapFragment>().single()
        waitFor { fragment.map()?.markers?.size == 2 }
        assertEquals(setOf("listing:L-3001", "listing:L-4001"), fragment.map()!!.snippets())
    }
}
