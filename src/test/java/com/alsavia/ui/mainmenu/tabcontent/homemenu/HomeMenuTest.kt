/*
 * Drives the home tab through the real main-menu fragments and a local stub server, for both agent
 * and client logins. Each test saves a login or client settings to preferences, launches
 * MainActivity or a recording host activity, and pumps the main looper with short real sleeps so
 * that answers from the server can arrive. It then reads the home grid by label, taps its items
 * and checks where each one leads: the next started activity, the selected bottom tab, a toast or
 * a dialog. For the listing sheet, HostActivity records the listings instead of showing them, so
 * the InstaView tests can assert on exactly which listing would have opened.
 */
package com.alsavia.ui.mainmenu.tabcontent.homemenu

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alsavia.DefaultApp
import com.alsavia.R
import com.alsavia.ui.ListingBottomSheetActivity
import com.alsavia.ui.MainActivity
import com.alsavia.ui.common.SettingsHelper
import com.quanelor.data.board.Board
import com.quanelor.localdatasource.board.CurrentBoardLocalDataSourceImpl
import com.alsavia.ui.hotSheet.HotsheetActivity
import com.alsavia.ui.mainmenu.BaseMainMenuFragment
import com.alsavia.ui.mainmenu.MainMenuAgentFragment
import com.alsavia.ui.search.results.ListingOpenStartState
import com.alsavia.ui.search.results.SearchResultsActivity
import com.alsavia.ui.tips.TipsActivity
import com.alsavia.ui.utils.ColorUtil
import com.cyrotra.server.StubServer
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.karumi.dexter.DexterActivity
import com.quanelor.data.application.ApplicationConfig
import com.quanelor.data.listing.FavoriteStatusType
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.favorite.FavoritesInfo
import com.quanelor.data.search.SearchMode
import com.quanelor.localdatasource.applicationconfig.CurrentApplicationConfigLocalDataSourceImpl
import com.quanelor.localdatasource.branding.CurrentBrandingConfigLocalDataSourceImpl
import com.quanelor.data.branding.BrandingColors
import com.quanelor.data.branding.BrandingConfig
import com.quanelor.data.Color as HexColor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The home tab through the real fragments, against the replacement server in stubs/server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DefaultApp::class, qualifiers = "w400dp-h1200dp")
class HomeMenuTest {

    /** A listing-sheet host that records the listings it is asked to show. */
    class HostActivity : ListingBottomSheetActivity() {
        /**
         * Filled only by showListing, in call order; an empty list means no listing sheet was ever
         * asked for.
         */
        val shownListings = mutableListOf<ListingSummary>()
        override fun getActivityLayout() = R.layout.main_activity
        /**
         * Overrides the sheet display so that only the chosen listing is kept. The rest of the
         * arguments are ignored.
         */
        override fun showListing(viewMode: SearchMode, listingSummary: ListingSummary, displayedListingSummaries: List<ListingSummary>,
                                 favoriteStatusType: FavoriteStatusType, favoritesInfo: FavoritesInfo, instaviewSession: String?,
                                 openListingStartState: ListingOpenStartState) {
            shownListings += listingSummary
        }
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var server: StubServer

    @Before
    fun start() {
        // A new server for each test; its base URL is saved as the server URL, so the app's
        // requests reach it during the test.
        server = StubServer(0)
        SettingsHelper.saveServerUrl(server.baseUrl)
    }

    @After
    fun stop() {
        // Koin's global context is cleared first, so the next test's application can register its
        // modules again, and then the server is shut down.
        stopKoin()
        server.stop()
    }

    /**
     * Each round drains the main looper and then sleeps 20 ms of real time, so work on other
     * threads, such as network replies, can post back before the next round. The default 30 rounds
     * come to about 0.6 s of sleep.
     */
    private fun idle(times: Int = 30) = repeat(times) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }

    /**
     * The login string is passed twice to saveLoginInfos. The board with id "1" is stored as
     * current before MainActivity is built, so the menu loads for that board.
     */
    private fun launchAgent(login: String): MainActivity {
        SettingsHelper.saveLoginInfos("1", login, login, true)
        CurrentBoardLocalDataSourceImpl(app).update(Board("1"))
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
    }

    /**
     * Client mode is a free application config with branding colours. The three settings keys are
     * what links the client to an agent.
     */
    private fun launchClient(linkedWithAccount: Boolean): MainActivity {
        CurrentApplicationConfigLocalDataSourceImpl(app).update(ApplicationConfig(isFree = true))
        CurrentBrandingConfigLocalDataSourceImpl(app).update(BrandingConfig(BrandingColors(HexColor("2E7D32"), HexColor("F9A825"), HexColor("1B5E20"))))
        if (linkedWithAccount) app.getSharedPreferences("settings", 0).edit {
            putString("publicClientContactId", "c-1")
            putString("publicClientAgentId", "agent")
            putString("publicClientAccessCode", "AG1234")
        }
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
    }

    /**
     * Finds the tab container by its tag and takes the only fragment in its child manager.
     * single() throws if there are none or more than one.
     */
    private fun home(activity: MainActivity) = (activity.supportFragmentManager.findFragmentByTag(MainActivity.TAB_CONTENT_FRAG_TAG) as BaseMainMenuFragment)
        .childFragmentManager.fragments.single()

    private fun gridItems(fragment: Fragment): Map<String, View> {
        val grid = fragment.requireView().findViewById<RecyclerView>(R.id.menuRecyclerView)
        return (0 until grid.childCount).map { grid.getChildAt(it) }
            .associateBy { it.findViewById<TextView>(R.id.homeMenuItemLabel).text.toString() }
    }

    private fun selectedTab(activity: MainActivity) = activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId

    @Test
    fun agentGridRoutesItsItemsAndShowsTheHotSheetButtonByPermission() {
        val agent = launchAgent("agent")
        val items = gridItems(home(agent))
        // "agent" should see exactly these six items, in this order.
        assertEquals(listOf("Map search", "Advanced search", "Centris search", "Saved searches", "My listings", "Favorites"), items.keys.toList())

        items.getValue("My listings").performClick()
        // Reading nextStartedActivity consumes that intent, so the later reads see only intents
        // started after it.
        val myListings = shadowOf(agent).nextStartedActivity
        assertEquals(SearchResultsActivity::class.java.name, myListings.component!!.className)
        assertEquals(SearchMode.MY_LISTINGS, myListings.getSerializableExtra(SearchResultsActivity.IntentKey.VIEWMODE.key))
        agent.findViewById<View>(R.id.hotSheetButton).apply { assertEquals(View.VISIBLE, visibility) }.performClick()
        assertEquals(HotsheetActivity::class.java.name, shadowOf(agent).nextStartedActivity.component!!.className)
        items.getValue("Map search").performClick()
        idle()
        // "Map search" starts no activity; instead it should switch the bottom navigation to the
        // item whose id is 1.
        assertEquals(1, selectedTab(agent))

        // junior has no HOTSHEET feature on the server
        assertEquals(View.GONE, launchAgent("junior").findViewById<View>(R.id.hotSheetButton).visibility)
    }

    @Test
    fun clientGridFollowsTheClientsLinkToItsAgent() {
        val alone = launchClient(linkedWithAccount = false)
        val aloneItems = gridItems(home(alone))
        // Only the last four items are checked for the client with no linked agent.
        assertEquals(listOf("Find your Agent", "Tips and facts", "Calculator", "More"), aloneItems.keys.toList().takeLast(4))
        assertEquals("Tip: InstaView shows the listings within 250 m of where you stand.", alone.findViewById<TextView>(R.id.footerTextView).text.toString())
        aloneItems.getValue("Calculator").performClick()
        idle()
        // "Calculator" should move the bottom navigation to the item whose id is 7.
        assertEquals(7, selectedTab(alone))

        val linked = launchClient(linkedWithAccount = true)
        val items = gridItems(home(linked))
        // Once linked, the client should get all nine items in this order, including the agent and
        // messages entries.
        assertEquals(listOf("Map search", "Advanced search", "Saved searches", "Favorites", "MLS search", "My Agent", "Tips and facts", "Calculator", "Messages"),
            items.keys.toList())
        items.getValue("Tips and facts").performClick()
        assertEquals(TipsActivity::class.java.name, shadowOf(linked).nextStartedActivity.component!!.className)
        items.getValue("Favorites").performClick()
        // The class is compared by name only.
        assertEquals("com.alsavia.ui.agent.listing.LinkedListingActivity", shadowOf(linked).nextStartedActivity.component!!.className)
    }

    /**
     * Logs in as the agent, grants fine location and feeds in a GPS fix at the given point, then
     * opens the agent menu in HostActivity and taps InstaView. The 60 idle rounds allow time for
     * the location fix and the server reply.
     */
    private fun instaViewAt(latitude: Double, longitude: Double): HostActivity {
        SettingsHelper.saveLoginInfos("1", "agent", "agent", true)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            time = System.currentTimeMillis()
        })
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        // commitNow attaches the fragment at once, so instaViewButton can be found right after the
        // following idle.
        host.supportFragmentManager.beginTransaction().add(R.id.contentFrameLayout, MainMenuAgentFragment()).commitNow()
        idle()
        host.findViewById<View>(R.id.instaViewButton).performClick()
        idle(60)
        return host
    }

    @Test
    fun instaViewOpensTheResultsTheListingOrSaysThereIsNone() {
        // Each of the three points below should get a different answer from the server: several
        // listings, one listing, or none.
        val several = instaViewAt(45.5231, -73.5829)
        val results = shadowOf(several).nextStartedActivity
        assertEquals(SearchMode.INSTAVIEW, results.getSerializableExtra(SearchResultsActivity.IntentKey.VIEWMODE.key))
        val criteria = results.getSerializableExtra(SearchResultsActivity.IntentKey.INITIAL_SEARCH_CRITERIA.key) as Map<*, *>
        assertEquals(listOf("ACTIVE"), criteria["statuses"])
        // The viewport should be "lat lon,lat lon", two corners, both near the fix of 45.5231,
        // -73.5829.
        assertTrue(criteria["viewport"].toString().matches(Regex("45\\.52\\d+ -73\\.5\\d+,45\\.52\\d+ -73\\.5\\d+")))

        // A single result should open that listing in the sheet, and no results screen should
        // start.
        val one = instaViewAt(45.5300, -73.6000)
        assertEquals(listOf("21547004"), one.shownListings.map { it.mlsNumber })
        assertNull(shadowOf(one).nextStartedActivity)

        // With nothing found, a toast should say so and no listing should be shown.
        val none = instaViewAt(45.5000, -73.5000)
        assertEquals("No listing around you.", ShadowToast.getTextOfLatestToast())
        assertTrue(none.shownListings.isEmpty())
    }

    @Test
    fun refusedLocationPermissionLeavesInstaViewOff() {
        SettingsHelper.saveLoginInfos("1", "agent", "agent", true)
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(R.id.contentFrameLayout, MainMenuAgentFragment()).commitNow()
        idle()
        host.findViewById<View>(R.id.instaViewButton).performClick()
        idle()

        // Dexter asks through its own activity; the user refuses.
        val dexterIntent = shadowOf(app).nextStartedActivity
        // Without the permission granted, Dexter starts its own activity. Building it from the
        // recorded intent lets the test answer the request.
        val dexter = Robolectric.buildActivity(DexterActivity::class.java, dexterIntent).setup().get()
        // The shadow keeps the last permission request, so the refusal can be sent back with the
        // same request code and permissions.
        val request = shadowOf(dexter).lastRequestedPermission
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()

        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("InstaView needs your location. Allow it in the app's settings.", dialog.findViewById<TextView>(android.R.id.message).text.toString())
        // button2 is the dialog's negative button. Declining to go to settings should lead to a
        // second dialog saying that InstaView is off.
        dialog.findViewById<View>(android.R.id.button2).performClick()
        idle()
        assertEquals("Without your location, InstaView is not available.",
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        assertTrue(host.shownListings.isEmpty())
    }

    @Test
    fun brandingPreviewShowsTheGivenColoursAndIgnoresTaps() {
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        // 0xFF123456 does not fit in an Int, so Kotlin reads it as a Long; toInt keeps the low 32
        // bits, which gives the ARGB value with full alpha.
        val primary = 0xFF123456.toInt()
        val accent = 0xFFAA5500.toInt()
        val preview = HomeMenuClientPreviewFragment.newInstance(primary, accent, null)
        host.supportFragmentManager.beginTransaction().add(R.id.contentFrameLayout, preview).commitNow()
        idle()

        // The toolbar should take the primary colour, and the status bar should take the value
        // that ColorUtil.getDarkerColor gives for it.
        assertEquals(primary, (host.toolbar.background as ColorDrawable).color)
        assertEquals(ColorUtil.getDarkerColor(primary), host.window.statusBarColor)
        assertEquals("Preview", host.supportActionBar!!.title)
        val items = gridItems(preview)
        // The accent colour should tint the grid icons with SRC_ATOP.
        assertEquals(PorterDuffColorFilter(accent, PorterDuff.Mode.SRC_ATOP), items.getValue("Messages").findViewById<ImageView>(R.id.homeMenuItemIcon).colorFilter)
        items.getValue("Messages").performClick()
        host.findViewById<View>(R.id.instaViewButton).performClick()
        idle()
        // Neither the grid item nor the InstaView button should start anything while in preview.
        assertNull(shadowOf(host).nextStartedActivity)
    }
}
