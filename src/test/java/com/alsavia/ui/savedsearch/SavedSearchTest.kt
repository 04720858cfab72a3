/*
 * Drives the saved-search, advanced-search, MLS-number and place-suggestion screens under
 * Robolectric against a StubServer, then checks both the visible texts and the JSON the server
 * holds in its data. Before each test, login stores the server URL and the agent login. After each
 * test, stop shuts down Koin and the server, and each test builds a fresh server, so every test
 * starts from the server's seeded saved searches. The view helpers walk the whole decor view tree
 * to read texts, tap them or tick the check box beside a row, and waitFor pumps the main looper
 * until a background result lands. Dialogs are reached through the latest ShadowDialog, and
 * results screens are built from the intent the screen last started.
 */
package com.alsavia.ui.savedsearch

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.alsavia.DefaultApp
import com.alsavia.R
import com.alsavia.data.SavedSearch
import com.alsavia.repository.SearchResultFragmentRepository
import com.alsavia.ui.common.SettingsHelper
import com.alsavia.ui.mls_search.MLSSearch
import com.alsavia.ui.search.SearchActivity
import com.alsavia.ui.search.results.ListingListFragment
import com.alsavia.ui.search.results.SearchResultsActivity
import com.alsavia.ui.search.suggestion.SearchSuggestionActivity
import com.cyrotra.server.StubServer
import com.quanelor.data.Color
import com.quanelor.data.application.ApplicationConfig
import com.quanelor.data.branding.BrandingColors
import com.quanelor.data.branding.BrandingConfig
import com.quanelor.localdatasource.applicationconfig.CurrentApplicationConfigLocalDataSourceImpl
import com.quanelor.localdatasource.branding.CurrentBrandingConfigLocalDataSourceImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * The saved searches, the advanced and MLS-number searches and the place suggestions, against the
 * replacement server in stubs/server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DefaultApp::class)
class SavedSearchTest {

    /**
     * The application context, used by the device-side data sources and repositories in the client
     * test.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The screens reach this server only through its baseUrl, which login stores as the server URL
     * before each test.
     */
    private val server = StubServer(0)

    @Before
    fun login() {
        // Runs before every test, so each screen built afterwards sends its requests to this
        // test's server.
        SettingsHelper.saveServerUrl(server.baseUrl)
        // agentSearches reads the first user in the server data and expects this agent's searches
        // there.
        SettingsHelper.saveLoginInfos("1", "agent", "agent", true)
    }

    @After
    fun stop() {
        // Koin is stopped so the next test's application can start it again, and the server is
        // stopped so each test gets its own.
        stopKoin()
        server.stop()
    }

    /**
     * Polls done for up to 10 seconds. Each round idles the main looper so posted callbacks run,
     * then sleeps 10 ms so background network threads can progress. The final assert fails the
     * test with "not done in time" if done is still false.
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
     * Flattens the view tree depth-first, parent before children; a view that is not a ViewGroup
     * yields a one-element list.
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).all() } } ?: emptyList())

    /**
     * Only shown TextViews count, so texts in hidden views are ignored; buttons and check boxes
     * are TextViews too, so their labels appear as well.
     */
    private fun Activity.texts() = window.decorView.all().filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    /**
     * Picks the last shown match, so a view drawn later with the same label wins over an earlier
     * one; throws NoSuchElementException if no shown view has exactly this text.
     */
    private fun Activity.tap(text: String) = window.decorView.all().last { it is TextView && it.isShown && it.text.toString() == text }.performClick()

    /** Checks the row of this saved search. */
    private fun Activity.check(text: String) = (window.decorView.all().first { it is TextView && it.text == text }.parent as ViewGroup)
        .all().filterIsInstance<CheckBox>().single().performClick()

    /**
     * Idles first so a dialog posted by the tap is shown before the latest one is read; the cast
     * fails if the latest dialog is not an AppCompat AlertDialog.
     */
    private fun dialog(): AlertDialog {
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    /**
     * Idles after the click so the button's listener, and anything it posts, runs before the test
     * checks the outcome.
     */
    private fun AlertDialog.press(button: Int) {
        getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Reads the descriptions straight from the server's data in stored order, so assertions prove
     * what the server kept rather than what the list shows.
     */
    private fun agentSearches() = server.data.getAsJsonArray("users")[0].asJsonObject.getAsJsonArray("savedSearches")
        .map { it.asJsonObject.get("description").asString }

    /** The listings of the results screen that this activity opened. */
    private fun Activity.results(): List<String> {
        // Consumes the activity's next started intent, so each call builds the results screen
        // opened most recently and can't be repeated for the same start.
        val results = Robolectric.buildActivity(SearchResultsActivity::class.java, shadowOf(this).nextStartedActivity).setup().get()
        val list = results.supportFragmentManager.fragments.filterIsInstance<ListingListFragment>().first()
        waitFor { list.adapter != null }
        return (0 until list.adapter.itemCount).map { list.adapter.getItem(it).id }
    }

    @Test
    fun agentSavedSearchesAreRenamedAndDeletedOnTheServerAndMatrixSearchesOnlyListed() {
        val activity = Robolectric.buildActivity(SavedSearchActivity::class.java).setup().get()
        // Waiting for the Matrix row before counting check boxes lets the count see the loaded
        // rows.
        waitFor { "Matrix: coming soon" in activity.texts() }
        // The Matrix search has no check box: it can't be renamed or deleted.
        assertEquals(3, activity.window.decorView.all().count { it is CheckBox && it.isShown })

        // Rename acts on the checked row; the new name is typed into the dialog's text field
        // before the positive button confirms it.
        activity.check("Le Plateau")
        activity.tap("Rename")
        dialog().apply { findViewById<EditText>(R.id.dialogTextInputEditText)!!.setText("Plateau") }.press(DialogInterface.BUTTON_POSITIVE)
        waitFor { "Plateau" in activity.texts() }
        // The renamed search keeps its position on the server with only its description changed.
        assertEquals(listOf("Active in Montréal", "Sold", "Plateau"), agentSearches())

        // Two checked rows give the plural confirmation text checked below, unlike the singular
        // one in the client test.
        activity.check("Sold")
        activity.check("Plateau")
        activity.tap("Delete")
        val confirmation = dialog()
        assertEquals("Delete these saved searches?", confirmation.findViewById<TextView>(android.R.id.message)!!.text)
        confirmation.press(DialogInterface.BUTTON_POSITIVE)
        waitFor { "Sold" !in activity.texts() }
        assertEquals(listOf("Active in Montréal"), agentSearches())
        // Tapping the remaining search opens its results; sorting the ids makes the comparison
        // independent of the server's order.
        assertEquals(listOf("L-2001", "L-2002", "L-2004", "L-2005", "L-4002"), activity.apply { tap("Active in Montréal") }.results().sorted())
    }

    @Test
    fun anEmptyNameIsRefused() {
        val activity = Robolectric.buildActivity(SavedSearchActivity::class.java).setup().get()
        waitFor { "Sold" in activity.texts() }
        activity.check("Sold")
        activity.tap("Rename")
        // The empty name is refused with a toast, and the server list keeps its seeded names and
        // order, so no rename was sent.
        dialog().apply { findViewById<EditText>(R.id.dialogTextInputEditText)!!.setText("") }.press(DialogInterface.BUTTON_POSITIVE)
        assertEquals("Enter a name for the search", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("Active in Montréal", "Sold", "Le Plateau"), agentSearches())
    }

    @Test
    fun aDialogRecreatedOnARotationClosesAndTheSearchesStay() {
        // The controller is kept so recreate can rebuild the activity as a rotation would.
        val controller = Robolectric.buildActivity(SavedSearchActivity::class.java).setup()
        waitFor { "Sold" in controller.get().texts() }
        // For each action a dialog opens; after the activity is recreated, the latest dialog must
        // no longer be showing.
        for (action in listOf("Delete", "Rename")) {
            // From the second round on, controller.get() returns the recreated activity, so the
            // row is checked again there.
            controller.get().check("Sold")
            controller.get().tap(action)
            assertTrue(dialog().isShowing)
            controller.recreate()
            assertFalse(dialog().isShowing)
        }
        // Neither dialog was confirmed, so nothing changed on the server.
        assertEquals(listOf("Active in Montréal", "Sold", "Le Plateau"), agentSearches())
    }

    @Test
    fun aClientsSearchIsKeptOnTheDeviceAndDeletedThere() {
        // Marks the app free and gives it branding colours, the setup this client test runs under;
        // the search is then stored through the repository's local database rather than on the
        // server.
        CurrentApplicationConfigLocalDataSourceImpl(app).update(ApplicationConfig(isFree = true))
        CurrentBrandingConfigLocalDataSourceImpl(app).update(BrandingConfig(BrandingColors(Color("2E7D32"), Color("F9A825"), Color("1B5E20"))))
        SearchResultFragmentRepository(app).setSaveSearchOnLocalDataBase(SavedSearch(description = "Sold", criteria = mapOf("statuses" to listOf("SOLD"))))
        val activity = Robolectric.buildActivity(SavedSearchActivity::class.java).setup().get()
        // A single idle suffices here, with no waitFor, because the search is read from the
        // device.
        shadowOf(Looper.getMainLooper()).idle()
        // The Matrix searches heading does not appear in this setup.
        assertTrue("Matrix searches" !in activity.texts())
        activity.check("Sold")
        activity.tap("Delete")
        val confirmation = dialog()
        // One checked row gives the singular wording.
        assertEquals("Delete this saved search?", confirmation.findViewById<TextView>(android.R.id.message)!!.text)
        confirmation.press(DialogInterface.BUTTON_POSITIVE)
        // Checked right after the press without waiting, since the deletion is done on the device.
        assertTrue("Sold" !in activity.texts())
        // The local store is empty afterwards.
        assertEquals(emptyList<SavedSearch>(), com.alsavia.repository.SavedSearchRepository(app).getLocalSaveSearch())
    }

    @Test
    fun aPlaceSuggestedByTheServerIsPickedIntoTheAdvancedSearch() {
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        // Tapping the place field starts the suggestion screen for a result; its intent is reused
        // both to build that screen and to deliver the result back.
        search.tap("Any place")
        val pick = shadowOf(search).nextStartedActivityForResult
        val suggestions = Robolectric.buildActivity(SearchSuggestionActivity::class.java, pick.intent).setup().get()
        val list = suggestions.window.decorView.all().filterIsInstance<ListView>().single()
        // Typing "laval" queries the server for suggestions; the wait stops once exactly two are
        // listed.
        suggestions.window.decorView.all().filterIsInstance<EditText>().single().setText("laval")
        waitFor { list.adapter.count == 2 }
        // Laval the city, and the listing found by its address (once, though its MLS number holds no "laval").
        assertEquals(listOf("Laval", "320 Boulevard des Laurentides, Laval - 21547005"), (0 until 2).map { list.adapter.getItem(it).toString() })
        // Clicking the first item, the city, sets the suggestion screen's result intent, which
        // receiveResult hands to the search form as if the picker had finished.
        list.performItemClick(null, 0, 0)
        shadowOf(search).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(suggestions).resultIntent)
        assertTrue("Laval" in search.texts())
        // A search with Laval as the place yields only L-3001.
        search.tap("Search")
        assertEquals(listOf("L-3001"), search.results())
    }

    @Test
    fun refineBringsBackTheFormWithTheResultsCriteriaAndTheResultsAreSavedUnderTheNameTyped() {
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        // Sold is ticked and searched; the results screen is built from the started intent so its
        // list fragment can be kept for the save step at the end.
        search.check("Sold")
        search.tap("Search")
        val results = Robolectric.buildActivity(SearchResultsActivity::class.java, shadowOf(search).nextStartedActivity).setup().get()
        val list = results.supportFragmentManager.fragments.filterIsInstance<ListingListFragment>().first()
        waitFor { list.adapter != null }
        // Refine starts a new search form from the results screen; ticking Active there and
        // searching gives two listings.
        shadowOf(results).clickMenuItem(R.id.menu_refine)
        val form = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(results).nextStartedActivity).setup().get()
        form.check("Active")
        form.tap("Search")
        // These are the same ids as ticking both Active and Sold from a blank form in the last
        // test.
        assertEquals(listOf("L-2003", "L-3003"), form.results().sorted())

        // The save button of the first results list is used; the first try with an empty name is
        // refused by a toast, and the second saves under the typed name.
        list.requireView().findViewById<View>(R.id.saveSearchButton).performClick()
        dialog().apply { findViewById<EditText>(R.id.dialogTextInputEditText)!!.setText("") }.press(DialogInterface.BUTTON_POSITIVE)
        assertEquals("Enter a name for the search", ShadowToast.getTextOfLatestToast())
        list.requireView().findViewById<View>(R.id.saveSearchButton).performClick()
        dialog().apply { findViewById<EditText>(R.id.dialogTextInputEditText)!!.setText("Active or sold") }.press(DialogInterface.BUTTON_POSITIVE)
        // The new search is appended after the three seeded ones.
        waitFor { agentSearches().size == 4 }
        assertEquals(listOf("Active in Montréal", "Sold", "Le Plateau", "Active or sold"), agentSearches())
    }

    @Test
    fun advancedSearchRunsTheCheckedStatusesAndMlsSearchTheNumbers() {
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        // Both statuses are ticked before searching; the results are compared sorted.
        search.check("Active")
        search.check("Sold")
        search.tap("Search")
        assertEquals(listOf("L-2003", "L-3003"), search.results().sorted())

        // The MLS screen takes a comma-separated list of numbers in its single text field, and the
        // two numbers here give L-2001 and L-4002.
        val mls = Robolectric.buildActivity(MLSSearch::class.java).setup().get()
        mls.window.decorView.all().filterIsInstance<EditText>().single().setText("21547001, 21547007")
        mls.tap("Search")
        assertEquals(listOf("L-2001", "L-4002"), mls.results().sorted())
    }
}
