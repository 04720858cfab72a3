/*
 * Drives the tool screens under Robolectric with DefaultApp as the application, against a
 * StubServer whose URL is saved as the server URL. Tests build real activities, or fragments
 * inside the Host activity, type into their views and click. waitFor then polls until the views,
 * the latest toast or dialog, or the server's data show the expected outcome. agent() reads the
 * first user in the server's data, where the requests the app sends (comparables settings, showing
 * requests, notes) can be checked. The client messages test sets up the client's application
 * config, branding and saved contact instead of logging in.
 */
package com.alsavia.ui.tools

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.edit
import com.alsavia.DefaultApp
import com.alsavia.R
import com.alsavia.data.ComparableConfig
import com.alsavia.ui.MainActivity
import com.alsavia.ui.calculator.CalculatorActivity
import com.alsavia.ui.calculator.CalculatorFragment
import com.alsavia.ui.common.BaseAppCompatActivity
import com.alsavia.ui.common.SettingsHelper
import com.alsavia.ui.comparables.ComparablesFragment
import com.alsavia.ui.mainmenu.BaseMainMenuFragment
import com.alsavia.ui.mainmenu.startupaction.agentapp.OpenMessageConversationAction
import com.alsavia.ui.mainmenu.startupaction.clientapp.OpenMessageListAction
import com.alsavia.ui.search.results.SearchResultsActivity
import com.alsavia.ui.showing.ShowingRequestActivity
import com.alsavia.ui.showing.ShowingRequestConfirmFragment
import com.alsavia.ui.showing.ShowingRequestFormFragment
import com.cyrotra.server.StubServer
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.gson.JsonObject
import com.quanelor.data.application.ApplicationConfig
import com.quanelor.data.branding.BrandingColors
import com.quanelor.data.branding.BrandingConfig
import com.quanelor.localdatasource.branding.CurrentBrandingConfigLocalDataSourceImpl
import com.quanelor.localdatasource.applicationconfig.CurrentApplicationConfigLocalDataSourceImpl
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
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.math.BigDecimal
import com.quanelor.data.Color as HexColor

/**
 * The tools (calculator, comparables, showing request, messages, cast) through their screens,
 * against the replacement server, with the agent logged in (the messages: its client c-1).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DefaultApp::class)
class ToolsTest {

    /**
     * The smallest BaseAppCompatActivity whose layout has a contentFrameLayout, so that
     * comparables() can add a fragment on its own.
     */
    class Host : BaseAppCompatActivity() {
        override fun getActivityLayout() = R.layout.toolbar_fragment_activity_main
    }

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubServer(0)
        SettingsHelper.saveServerUrl(server.baseUrl)
    }

    /**
     * Only saves the login. Tests call it before building the screen that needs the agent's
     * session.
     */
    private fun loginAgent() = SettingsHelper.saveLoginInfos("1", "agent", "agent", true)

    @After
    fun tearDown() {
        // setUp never starts Koin here. Stopping it clears any global context left by the test, so
        // the next test starts without one.
        stopKoin()
        server.stop()
    }

    @Test
    fun calculatorComputesThePaymentKeepsItsSettingsAndReturnsAListingsValues() {
        val calculator = Robolectric.buildActivity(CalculatorActivity::class.java).setup().get()
        calculator.findViewById<EditText>(R.id.salesPriceEditText).setText("500000")
        calculator.findViewById<EditText>(R.id.downPaymentEditText).setText("100000")
        calculator.findViewById<EditText>(R.id.interestRateEditText).setText("5")
        // 500000 as the price, 100000 as the down payment and 5 percent as the rate must show this
        // exact payment text.
        assertEquals("$2,338.36 / month", calculator.findViewById<TextView>(R.id.paymentTextView).text.toString())

        // A new activity shows the same inputs and payment, so the values typed before were saved.
        val again = Robolectric.buildActivity(CalculatorActivity::class.java).setup().get()
        assertEquals("500000", again.findViewById<EditText>(R.id.salesPriceEditText).text.toString())
        assertEquals("$2,338.36 / month", again.findViewById<TextView>(R.id.paymentTextView).text.toString())

        val price = BigDecimal(300000)
        // The activity is opened with a listing's price and down payment as BigDecimal extras, so
        // it works on that listing's values.
        val intent = Intent(app, CalculatorActivity::class.java)
            .putExtra(CalculatorFragment.ArgumentKey.LISTING_PRICE.key, price)
            .putExtra(CalculatorFragment.ArgumentKey.USER_PRICE.key, price)
            .putExtra(CalculatorFragment.ArgumentKey.DOWN_PAYMENT.key, BigDecimal(60000))
        val forListing = Robolectric.buildActivity(CalculatorActivity::class.java, intent).setup().get()
        forListing.findViewById<EditText>(R.id.downPaymentEditText).setText("50000")
        // The result is already set with RESULT_OK after the text change, without the activity
        // finishing. UPDATED_DOWN_PAYMENT carries the edited 50000.
        val result = shadowOf(forListing).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(forListing).resultCode)
        assertEquals(BigDecimal(50000), result.getSerializableExtra(CalculatorFragment.ResultsKey.UPDATED_DOWN_PAYMENT.name))
        // The listing's price is not kept as the user's own.
        val third = Robolectric.buildActivity(CalculatorActivity::class.java).setup().get()
        assertEquals("500000", third.findViewById<EditText>(R.id.salesPriceEditText).text.toString())
    }

    @Test
    fun aRecreatedCalculatorKeepsOneFragment() {
        // After recreate() exactly one CalculatorFragment must be present, so restoring the
        // activity must not add a second one.
        val calculator = Robolectric.buildActivity(CalculatorActivity::class.java).setup().recreate().get()
        assertEquals(1, calculator.supportFragmentManager.fragments.count { it is CalculatorFragment })
    }

    @Test
    fun calculatorSettingsOfTheOldStoreAreMovedOnce() {
        // Mode 0 is MODE_PRIVATE. The old "appState" store holds a float price and an int rate,
        // and the stored 40000 must show as "4". After the screen opens, the old key is gone.
        app.getSharedPreferences("appState", 0).edit {
            putFloat("CALCULATOR_SALES_PRICE", 250000f)
            putInt("CALCULATOR_INTEREST_RATE", 40000)
        }
        val calculator = Robolectric.buildActivity(CalculatorActivity::class.java).setup().get()
        assertEquals("250000", calculator.findViewById<EditText>(R.id.salesPriceEditText).text.toString())
        assertEquals("4", calculator.findViewById<EditText>(R.id.interestRateEditText).text.toString())
        assertFalse(app.getSharedPreferences("appState", 0).contains("CALCULATOR_SALES_PRICE"))
    }

    /**
     * commitNow attaches the fragment synchronously. The idle then runs what its start queued on
     * the main looper.
     */
    private fun comparables(): Pair<Host, ComparablesFragment> {
        loginAgent()
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val fragment = ComparablesFragment.newInstance(ComparableConfig.getDefault(true), "L-2001", "4820 Rue Saint-Denis")
        host.supportFragmentManager.beginTransaction().add(R.id.contentFrameLayout, fragment).commitNow()
        idle()
        return host to fragment
    }

    /**
     * The children of itemRadioGroup in order. Index 0 is the default (checked after a reset), and
     * index 1 saves the ACTIVE status group.
     */
    private fun statusButton(fragment: ComparablesFragment, index: Int) =
        fragment.requireView().findViewById<RadioGroup>(R.id.itemRadioGroup).getChildAt(index) as RadioButton

    /**
     * The first entry of the server's "users" array, where the server keeps what the app saved for
     * the agent.
     */
    private fun agent(): JsonObject = server.data.getAsJsonArray("users")[0].asJsonObject

    @Test
    fun comparablesChangeIsKeptAndActiveListingsGiveNoResult() {
        val (_, fragment) = comparables()
        // The status change reaches the server on its own, with no save action. Next then searches
        // with it and shows the toast for no results.
        statusButton(fragment, 1).performClick()
        waitFor { agent().getAsJsonObject("comparablesConfig")?.get("statusGroup")?.asString == "ACTIVE" }

        fragment.onOptionsItemSelected(RoboMenuItem(R.id.menu_next))
        waitFor { ShadowToast.getTextOfLatestToast() == "No comparable listings found." }
    }

    @Test
    fun comparablesResetRestoresTheDefaultsAndNextOpensTheResults() {
        val (host, fragment) = comparables()
        statusButton(fragment, 1).performClick()
        waitFor { agent().has("comparablesConfig") }
        // Reset removes the saved settings from the server and checks the default button. Next
        // then opens SearchResultsActivity with the listing ids L-2001 and L-2003.
        fragment.onOptionsItemSelected(RoboMenuItem(R.id.menu_reset))
        waitFor { !agent().has("comparablesConfig") && statusButton(fragment, 0).isChecked }

        fragment.onOptionsItemSelected(RoboMenuItem(R.id.menu_next))
        waitFor { shadowOf(host).peekNextStartedActivity() != null }
        val results = shadowOf(host).nextStartedActivity
        assertEquals(SearchResultsActivity::class.java.name, results.component!!.className)
        assertEquals(listOf("L-2001", "L-2003"), results.getSerializableExtra(SearchResultsActivity.IntentKey.COMPARABLE_LISTINGS_IDS.key))
    }

    @Test
    fun leavingComparablesDuringTheSearchDismissesItsProgress() {
        val (host, fragment) = comparables()
        // No idle happens between these steps: the progress dialog shows as soon as Next is
        // picked, and removing the fragment dismisses it.
        fragment.onOptionsItemSelected(RoboMenuItem(R.id.menu_next))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        host.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    private fun showingForm(firstName: String): ShowingRequestActivity {
        loginAgent()
        val intent = Intent(app, ShowingRequestActivity::class.java).putExtra(ShowingRequestActivity.IntentKey.MLS_NUMBER.key, "21547001")
        val activity = Robolectric.buildActivity(ShowingRequestActivity::class.java, intent).setup().get()
        // The form fields are used only once uiContentLayout is visible.
        waitFor { activity.findViewById<View>(R.id.uiContentLayout).visibility == View.VISIBLE }
        val slots = activity.findViewById<LinearLayout>(R.id.timeSlotsLayout)
        (slots.getChildAt(2) as CheckBox).isChecked = true
        (slots.getChildAt(3) as CheckBox).isChecked = true
        activity.findViewById<EditText>(R.id.firstNameEditText).setText(firstName)
        activity.findViewById<EditText>(R.id.lastNameEditText).setText("Gagnon")
        activity.findViewById<EditText>(R.id.phoneEditText).setText("514-555-0101")
        activity.findViewById<EditText>(R.id.emailEditText).setText("julien@example.com")
        // Next leaves the contact step. The idle lets the screen change, or the validation, take
        // effect before the caller checks.
        activity.findViewById<View>(R.id.nextButton).performClick()
        idle()
        return activity
    }

    @Test
    fun showingRequestIsSentAndConfirmed() {
        val activity = showingForm("Julien")
        activity.findViewById<EditText>(R.id.publicCommentsEditText).setText("Side door")
        activity.findViewById<View>(R.id.nextButton).performClick()
        // The server keeps the request under the agent. Its fields noMls, start, end, fn and
        // publicComments mirror what was typed.
        waitFor { agent().has("showingRequests") }

        val sent = agent().getAsJsonArray("showingRequests")[0].asJsonObject
        assertEquals("21547001", sent.get("noMls").asString)
        assertTrue(sent.get("start").asString.endsWith("T10:00:00"))
        assertTrue(sent.get("end").asString.endsWith("T11:00:00"))
        assertEquals("Julien", sent.get("fn").asString)
        assertEquals("Side door", sent.get("publicComments").asString)
        waitFor { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun showingFormWithAnEmptyNameIsNotSent() {
        val activity = showingForm("")
        // With an empty first name, the form fragment stays in place and the field shows the
        // "Required" error.
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.contentFrameLayout) is ShowingRequestFormFragment)
        assertEquals("Required", activity.findViewById<EditText>(R.id.firstNameEditText).error.toString())
    }

    @Test
    fun clientMessagesShowAndSendNotes() {
        // The client's setup comes from the saved application config, the branding and the
        // settings prefs with the contact c-1, its agent and the access code. This test never
        // calls loginAgent.
        CurrentApplicationConfigLocalDataSourceImpl(app).update(ApplicationConfig(isFree = true))
        CurrentBrandingConfigLocalDataSourceImpl(app).update(BrandingConfig(BrandingColors(HexColor("2E7D32"), HexColor("F9A825"), HexColor("1B5E20"))))
        app.getSharedPreferences("settings", 0).edit {
            putString("publicClientContactId", "c-1")
            putString("publicClientAgentId", "agent")
            putString("publicClientAccessCode", "AG1234")
        }
        val intent = Intent(app, MainActivity::class.java).putExtra(BaseMainMenuFragment.ARGUMENT_KEY_STARTUP_ACTION, OpenMessageListAction())
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val list = { activity.findViewById<ListView>(R.id.notesListView) }
        waitFor { list()?.adapter?.count == 2 }

        // Its own note on the right; the card of L-2001 after the run of notes on it.
        val own = list().adapter.getView(0, null, list())
        assertEquals(View.VISIBLE, own.findViewById<View>(R.id.authorMeCircleAndArrowLayout).visibility)
        assertEquals(View.GONE, own.findViewById<View>(R.id.listingRootLayout).visibility)
        waitFor { list().adapter.getView(1, null, list()).findViewById<View>(R.id.listingSummaryView).visibility == View.VISIBLE }

        activity.findViewById<EditText>(R.id.noteEditText).setText("See you Saturday")
        activity.findViewById<View>(R.id.sendButton).performClick()
        // A sent note adds a third row and is stored third in the server's first contact as
        // written by "client". The input field is then emptied.
        waitFor { list().adapter.count == 3 }
        val notes = agent().getAsJsonArray("contacts")[0].asJsonObject.getAsJsonArray("notes")
        assertEquals("See you Saturday", notes[2].asJsonObject.get("desc").asString)
        assertEquals("client", notes[2].asJsonObject.get("author").asString)
        assertEquals("", activity.findViewById<EditText>(R.id.noteEditText).text.toString())
    }

    @Test
    fun agentConversationOpensTheContactsNotes() {
        loginAgent()
        val intent = Intent(app, MainActivity::class.java).putExtra(BaseMainMenuFragment.ARGUMENT_KEY_STARTUP_ACTION, OpenMessageConversationAction("c-1"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val list = { activity.findViewById<ListView>(R.id.notesListView) }
        waitFor { list()?.adapter?.count == 2 }
        // For the agent, the broker's note is its own.
        assertEquals(View.VISIBLE, list().adapter.getView(1, null, list()).findViewById<View>(R.id.authorMeCircleAndArrowLayout).visibility)
        assertEquals(View.INVISIBLE, list().adapter.getView(0, null, list()).findViewById<View>(R.id.authorMeCircleAndArrowLayout).visibility)
    }

    @Test
    fun castOptionsComeFromTheManifestsProviderAndMainActivityStartsWithoutCastContext() {
        val metaData = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA).metaData
        // The provider class is the one named in the manifest meta-data. It is built through its
        // no-argument constructor, as the cast framework would.
        val provider = Class.forName(metaData.getString("com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME")!!)
            .getDeclaredConstructor().newInstance() as OptionsProvider
        assertEquals("CC1AD845", provider.getCastOptions(app).receiverApplicationId)
        loginAgent()
        // With the agent logged in, MainActivity must start without finishing even though no cast
        // context was set up.
        assertFalse(Robolectric.buildActivity(MainActivity::class.java).setup().get().isFinishing)
    }

    /**
     * Robolectric's main looper is paused, so posted work runs only when idled.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The same polling as MapLayerViewModelTest: up to 30 seconds, an idle and a 10 ms sleep each
     * pass, then a last check that fails the test.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(10)
        }
        assertTrue("the screen did not get there", done())
    }
}
