/*
 * Opens the search results screen under Robolectric against a StubServer, signed in either as the
 * agent, whose user info is refreshed from the server, or as a client, whose identity lives in the
 * "settings" preferences. RecordingActivity subclasses the screen to capture the listing passed to
 * showListing and the selection action mode, so taps and menus can be checked without the listing
 * sheet opening. setUp starts the server, overrides a few Koin bindings and stores the server URL;
 * open then builds the screen for a SearchMode plus extras and waits until its list adapter is
 * set. Tests drive the sort dialog, row touches, selection menus and linked-listing tabs, and read
 * the server's JSON data to confirm what changed.
 */
package com.alsavia.ui.search.results

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.view.ActionMode
import com.alsavia.DefaultApp
import com.alsavia.R
import com.alsavia.repository.ListingRepository
import com.alsavia.repository.UserInfoRepository
import com.alsavia.ui.agent.listing.LinkedListingActivity
import com.alsavia.ui.common.SettingsHelper
import com.alsavia.ui.contact.ContactsActivity
import com.cyrotra.server.StubServer
import com.google.android.material.tabs.TabLayout
import com.karumi.dexter.DexterActivity
import com.quanelor.data.Color
import com.quanelor.data.application.ApplicationConfig
import com.quanelor.data.branding.BrandingColors
import com.quanelor.data.branding.BrandingConfig
import com.quanelor.data.Language
import com.quanelor.data.listing.FavoriteStatusType
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.banner.DaysOnMarketBannerConfig
import com.quanelor.data.listing.favorite.FavoritesInfo
import com.quanelor.data.search.SearchMode
import com.quanelor.datasource.local.preferences.GetListingListFormatInteractor
import com.quanelor.interactor.applicationconfig.IsPortalContentClientInteractor
import com.quanelor.interactor.applicationconfig.impl.IsPortalContentClientInteractorImpl
import com.quanelor.interactor.language.GetCurrentLanguageInteractor
import com.quanelor.interactor.listing.banner.GetDaysOnMarketBannerConfigInteractor
import com.quanelor.localdatasource.applicationconfig.CurrentApplicationConfigLocalDataSourceImpl
import com.quanelor.localdatasource.branding.CurrentBrandingConfigLocalDataSourceImpl
import com.quanelor.localdatasource.preferences.GetListingListFormatInteractorImpl
import com.quanelor.localdatasource.preferences.ListingListFormatLocalDataSourceImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The results screens against the replacement server, as the agent and as a client.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DefaultApp::class)
class SearchResultsActivityTest {

    /** Keeps what the screen hands to the listing sheet and its selection mode. */
    class RecordingActivity : SearchResultsActivity() {
        /**
         * Null until showListing runs; it stays null when the screen shows a toast instead, as in
         * the unread favorite test.
         */
        var shown: ListingSummary? = null
        /**
         * Set when the screen starts a selection mode; tests use it to reach the selection menu
         * after clicking a menu item.
         */
        var actionMode: ActionMode? = null

        /**
         * Replaces the base behaviour, so no listing sheet opens; only the summary is kept.
         */
        override fun showListing(viewMode: SearchMode, listingSummary: ListingSummary, displayedListingSummaries: List<ListingSummary>,
                                 favoriteStatusType: FavoriteStatusType, favoritesInfo: FavoritesInfo, instaviewSession: String?,
                                 openListingStartState: ListingOpenStartState) {
            shown = listingSummary
        }

        /**
         * Records the mode the screen starts for selection.
         */
        override fun onSupportActionModeStarted(mode: ActionMode) {
            actionMode = mode
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * lateinit because setUp creates a fresh server for every test.
     */
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // A new server per test, so changes made by one test's requests don't reach the next.
        server = StubServer(0)
        // What the screens use from other areas, in case the app's modules lack it.
        loadKoinModules(module(override = true) {
            // The language is fixed to English so asserted texts such as "Sort by ..." and "No
            // results" are in English.
            factory<GetCurrentLanguageInteractor> { object : GetCurrentLanguageInteractor { override fun execute() = Language("en", "English") } }
            // Its two dependencies are resolved from the Koin graph by get().
            factory<IsPortalContentClientInteractor> { IsPortalContentClientInteractorImpl(get(), get()) }
            // The days-on-market banner uses a default config.
            factory<GetDaysOnMarketBannerConfigInteractor> { object : GetDaysOnMarketBannerConfigInteractor { override fun execute() = DaysOnMarketBannerConfig() } }
            // The list format is read from local preferences through its data source, built on a
            // dependency from the graph.
            factory<GetListingListFormatInteractor> { GetListingListFormatInteractorImpl(ListingListFormatLocalDataSourceImpl(get())) }
            // factory gives a new ListingRepository on every request.
            factory { ListingRepository() }
        })
        // Every screen built later reads this URL.
        SettingsHelper.saveServerUrl(server.baseUrl)
    }

    @After
    fun tearDown() {
        // Stops Koin so the next test can start it again, then frees this test's server.
        stopKoin()
        server.stop()
    }

    /**
     * Same polling as in the other tests: up to 10 seconds, idling the main looper and sleeping 10
     * ms each round.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("not done in time", done())
    }

    /**
     * Stores the agent's login and waits for refreshUserInfo's callback, so the agent's user info
     * is in place before any screen opens.
     */
    private fun loginAgent() {
        SettingsHelper.saveLoginInfos("1", "agent", "agent", true)
        var refreshed = false
        // The callback only flips the flag, so the wait ends when the refresh reports back,
        // whatever its outcome.
        UserInfoRepository().refreshUserInfo(false) { refreshed = true }
        waitFor { refreshed }
    }

    private fun loginClient() {
        // A free app config and branding, plus the client contact, agent and access code in the
        // "settings" preferences; commit writes synchronously, so the screen sees them at once.
        CurrentApplicationConfigLocalDataSourceImpl(app).update(ApplicationConfig(isFree = true))
        CurrentBrandingConfigLocalDataSourceImpl(app).update(BrandingConfig(BrandingColors(Color("2E7D32"), Color("F9A825"), Color("1B5E20"))))
        app.getSharedPreferences("settings", 0).edit().putString("publicClientContactId", "c-1")
            .putString("publicClientAgentId", "agent").putString("publicClientAccessCode", "AG1234").commit()
    }

    /**
     * Builds the intent for RecordingActivity with the view mode and any Serializable extras, sets
     * the activity up, and waits up to 10 seconds for its list adapter.
     */
    private fun open(mode: SearchMode, vararg extras: Pair<String, java.io.Serializable>): RecordingActivity {
        val intent = Intent(app, RecordingActivity::class.java).putExtra(SearchResultsActivity.IntentKey.VIEWMODE.key, mode)
        extras.forEach { intent.putExtra(it.first, it.second) }
        return Robolectric.buildActivity(RecordingActivity::class.java, intent).setup().get().also { activity -> waitFor { activity.list().adapter != null } }
    }

    /**
     * Casts to SearchResultsActivity, so it fails for any other activity, and takes the first
     * ListingListFragment.
     */
    private fun Activity.list() = (this as SearchResultsActivity).supportFragmentManager.fragments.filterIsInstance<ListingListFragment>().first()

    /**
     * Ids in adapter order, which is the order shown.
     */
    private fun ListingListFragment.ids() = (0 until adapter.itemCount).map { adapter.getItem(it).id }

    private fun ListingListFragment.text(id: Int) = requireView().findViewById<TextView>(id)

    private fun ListingListFragment.view(id: Int) = requireView().findViewById<View>(id)

    @Test
    fun myListingsInTheirDefaultOrderAndTheSortDialogReordersThem() {
        loginAgent()
        val list = open(SearchMode.MY_LISTINGS).list()
        // The default sort is by status change date, descending, which gives this order of the
        // agent's five listings.
        assertEquals(listOf("L-4001", "L-2004", "L-2002", "L-2003", "L-2001"), list.ids())
        assertEquals("Sort by Status change date (Descending)", list.text(R.id.sortByTextView).text)

        // Clicking the sort row opens a dialog fragment tagged sortFilterPickerDialogFragment in
        // the list's child fragment manager.
        list.view(R.id.sortByLayout).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = list.childFragmentManager.findFragmentByTag("sortFilterPickerDialogFragment") as ListingSortFilterPickerDialog
        val pickers = dialog.dialog!!.findViewById<NumberPicker>(R.id.sortFilterPicker) to dialog.dialog!!.findViewById<NumberPicker>(R.id.sortFilterDirectionPicker)
        assertEquals(listOf("Price", "Address", "Living area", "Status change date", "Listing date", "Distance"), pickers.first.displayedValues.toList())
        // Value 0 on the first picker is Price, from the displayed values above; 0 on the
        // direction picker gives Ascending, as the label checked after confirming shows.
        pickers.first.value = 0
        pickers.second.value = 0
        (dialog.dialog as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits until the reordered list arrives, with L-2002 as the cheapest listing first.
        waitFor { list.ids().first() == "L-2002" }
        assertEquals(listOf("L-2002", "L-2001", "L-2003", "L-2004", "L-4001"), list.ids())
        assertEquals("Sort by Price (Ascending)", list.text(R.id.sortByTextView).text)
    }

    @Test
    fun aTapHandsTheListingToTheListingSheet() {
        loginAgent()
        val activity = open(SearchMode.MY_LISTINGS)
        // The row at position 1 is L-2004 in the default order asserted in the first test.
        tap(activity, 1)
        waitFor { activity.shown != null }
        assertEquals("L-2004", activity.shown!!.id)
    }

    /**
     * Dispatches a down, then an up 50 ms later at the same point inside the row, the pair a click
     * handler treats as a tap. getChildAt counts only the rows laid out in the RecyclerView.
     */
    private fun tap(activity: Activity, position: Int) {
        val row = activity.list().requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView).getChildAt(position)
        val time = android.os.SystemClock.uptimeMillis()
        row.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        row.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, 10f, 10f, 0))
    }

    @Test
    fun anUnreadFavoriteWithoutDetailsIsMarkedRead() {
        // As the client, the first favorite has no full details: tapping it marks it read on the
        // server, shows a toast instead of the sheet, and sets RESULT_OK.
        loginClient()
        val activity = open(SearchMode.FAVORITES)
        tap(activity, 0)
        // Polls the server's data until the first contact's first favorite has isRead set to true.
        waitFor { server.data.getAsJsonArray("users")[0].asJsonObject.getAsJsonArray("contacts")[0].asJsonObject.getAsJsonArray("favorites")[0].asJsonObject.get("isRead").asBoolean }
        assertEquals("The full details of this listing are not available.", ShadowToast.getTextOfLatestToast())
        assertEquals(null, activity.shown)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun anEmptyResultShowsItsMessage() {
        loginAgent()
        // A viewport from 10 10 to 11 11 matches no listing in the server data, so the empty
        // message shows and the sort row is hidden.
        val list = open(SearchMode.INSTAVIEW, SearchResultsActivity.IntentKey.INITIAL_SEARCH_CRITERIA.key to hashMapOf("viewport" to "10 10,11 11")).list()
        assertEquals(View.VISIBLE, list.text(R.id.noResultTextView).visibility)
        assertEquals("No results", list.text(R.id.noResultTextView).text)
        assertEquals(View.GONE, list.view(R.id.sortByLayout).visibility)
    }

    @Test
    fun favoritesRemovedBySelectingAllLeaveTheServerAndTheList() {
        loginAgent()
        val activity = open(SearchMode.FAVORITES)
        assertEquals(listOf("L-3001", "L-4001"), activity.list().ids())
        // The delete menu item starts the selection mode recorded by RecordingActivity; select
        // all, then delete, removes both favorites.
        shadowOf(activity).clickMenuItem(R.id.menu_delete)
        val mode = activity.actionMode!!
        mode.menu.performIdentifierAction(R.id.menu_select_all, 0)
        // The mode's title counts the selection.
        assertEquals("2 selected", mode.title)
        mode.menu.performIdentifierAction(R.id.menu_delete, 0)
        waitFor { activity.list().adapter.itemCount == 0 }
        // The agent's favorites array on the server is emptied as well as the list.
        assertEquals(0, server.data.getAsJsonArray("users")[0].asJsonObject.getAsJsonArray("favorites").size())
    }

    @Test
    fun theAgentSharesBySmsToTheContactPicked() {
        loginAgent()
        val activity = open(SearchMode.MY_LISTINGS)
        // Send by SMS starts selection; after select all and confirming, the contact picker is
        // started for a result.
        shadowOf(activity).clickMenuItem(R.id.menu_send_by_sms)
        activity.actionMode!!.menu.performIdentifierAction(R.id.menu_select_all, 0)
        activity.actionMode!!.menu.performIdentifierAction(R.id.menu_send_by_sms, 0)
        // The same start is read twice: once as a for-result start, to get the intent
        // receiveResult needs, and once to check its target class.
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ContactsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Returns a cellular number and a language as if a contact had been picked; the screen
        // then starts the SMS intent.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent()
            .putExtra(ContactsActivity.ResultKey.CELLULAR.key, "514-555-0123").putExtra(ContactsActivity.ResultKey.LANGUAGE.key, "fr"))
        // peek does not consume the start, so the following nextStartedActivity still gets the SMS
        // intent.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val sms = shadowOf(activity).nextStartedActivity
        assertEquals("smsto:514-555-0123", sms.dataString)
        // The body starts with a listing written as address, price and MLS number, ended by "; ".
        assertTrue(sms.getStringExtra("sms_body")!!.startsWith("5010 Chemin de Chambly, Longueuil - 899000 \$ - MLS 21547006; "))
    }

    @Test
    fun aRefusedLocationPermissionKeepsTheOrderWithoutDistance() {
        loginAgent()
        val list = open(SearchMode.MY_LISTINGS).list()
        list.view(R.id.sortByLayout).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = list.childFragmentManager.findFragmentByTag("sortFilterPickerDialogFragment") as ListingSortFilterPickerDialog
        // Value 5 is Distance in the picker's list; confirming it asks for the location permission
        // through Dexter's permission activity.
        dialog.dialog!!.findViewById<NumberPicker>(R.id.sortFilterPicker).value = 5
        (dialog.dialog as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The permission screen is built from the application's next started intent, and its
        // request is answered with -1, the value of PackageManager.PERMISSION_DENIED.
        val dexter = Robolectric.buildActivity(DexterActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        dexter.onRequestPermissionsResult(42, arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION), intArrayOf(-1))
        shadowOf(Looper.getMainLooper()).idle()
        // The list and its label keep the previous sort, and a dialog is left showing after the
        // refusal.
        assertEquals(listOf("L-4001", "L-2004", "L-2002", "L-2003", "L-2001"), list.ids())
        assertEquals("Sort by Status change date (Descending)", list.text(R.id.sortByTextView).text)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun linkedListingsShowTheClientsListsByStatus() {
        loginClient()
        val activity = openLinkedListings()
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        // Selects each of the three tabs in turn, waits for its resumed list to hold one listing,
        // and records that list's ids.
        val shown = (0 until 3).map { tab ->
            tabs.getTabAt(tab)!!.select()
            waitFor { activity.currentList()?.adapter?.itemCount == 1 }
            activity.currentList()!!.ids()
        }
        assertEquals(listOf("Favorites", "Possibilities", "Rejected"), (0 until 3).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(listOf(listOf("L-2001"), listOf("L-2004"), listOf("L-2003")), shown)
    }

    @Test
    fun theClientMovesListingsBetweenItsTabsAndEachKeepsOneStatus() {
        loginClient()
        val activity = openLinkedListings()
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        // From Possibilities to Favorites, then from Rejected to Possibilities.
        listOf(1 to R.id.menu_move_to_favorite, 2 to R.id.menu_move_to_possibility).forEach { (tab, move) ->
            tabs.getTabAt(tab)!!.select()
            waitFor { activity.currentList()?.adapter?.itemCount == 1 }
            // The tab's move item must be visible in the options menu before it is clicked.
            assertTrue(shadowOf(activity).optionsMenu.findItem(move).isVisible)
            shadowOf(activity).clickMenuItem(move)
            // The list keeps its selection mode in the private field mSelectedActionMode, read by
            // reflection because LinkedListingActivity is not a RecordingActivity.
            val mode = ListingListFragment::class.java.getDeclaredField("mSelectedActionMode").apply { isAccessible = true }.get(activity.currentList()) as ActionMode
            mode.menu.performIdentifierAction(R.id.menu_select_all, 0)
            mode.menu.performIdentifierAction(move, 0)
            // The moved listing leaves the tab, so its list empties.
            waitFor { activity.currentList()!!.adapter.itemCount == 0 }
        }
        // L-2004 went from possibility to favorite (5) and L-2003 from rejected to possibility
        // (6); L-2001 stays a favorite and L-2002 keeps 7.
        val favorites = server.data.getAsJsonArray("users")[0].asJsonObject.getAsJsonArray("contacts")[0].asJsonObject.getAsJsonArray("favorites")
        // The server's status codes: 5 favorite, 6 possibility, 7 suggested.
        assertEquals(listOf("L-2001 5", "L-2002 7", "L-2003 6", "L-2004 5"), favorites.map { it.asJsonObject.get("id").asString + " " + it.asJsonObject.get("status").asString })
    }

    /**
     * Opens the linked-listing screen with the bundle built for its "Favorites" entry.
     */
    private fun openLinkedListings() = Robolectric.buildActivity(LinkedListingActivity::class.java,
        Intent(app, LinkedListingActivity::class.java).putExtras(LinkedListingActivity.getBundle("Favorites"))).setup().get()

    /**
     * Only the resumed list belongs to the selected tab; null while none is resumed, such as
     * during a tab switch, which is why callers wait with ?. checks.
     */
    private fun LinkedListingActivity.currentList() = supportFragmentManager.fragments.filterIsInstance<ListingListFragment>().firstOrNull { it.isResumed }
}
