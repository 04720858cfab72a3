/*
 * Opens OffMarketListingInfoFragment in a bare AppCompatActivity against a StubServer and checks
 * what it shows for several parcel tax ids. setUp points SettingsHelper at the server and stores
 * an agent login before each test. open builds the activity, adds the fragment and returns its
 * view, and each test then polls with waitFor until the load settles. The texts, textView and
 * findViewWithTextParent helpers walk the view tree to find shown texts, a view by exact text, and
 * the table row that holds a text.
 */
package com.alsavia.ui.offmarketlisting

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TableRow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alsavia.DefaultApp
import com.alsavia.R
import com.alsavia.ui.common.SettingsHelper
import com.alsavia.ui.contact.edit.ContactAddUpdateActivity
import com.alsavia.ui.search.results.SearchResultsActivity
import com.cyrotra.server.StubServer
import com.quanelor.data.listing.offmarket.offmarketlisting.OwnerInfo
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

/**
 * The off-market sheet's content through its real fragment and view models, against the
 * replacement server's public records of the Realist parcels.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DefaultApp::class)
class OffMarketListingInfoFragmentTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubServer(0)
        SettingsHelper.saveServerUrl(server.baseUrl)
        // The login is stored before any fragment is created, so the fragment's requests run as
        // this agent.
        SettingsHelper.saveLoginInfos("1", "agent", "agent", true)
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    /**
     * Same polling loop as MoreMenuRobot.waitFor, but with a 10 second limit.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("no answer from the server", done())
    }

    /** The sheet's content for the parcel with this tax id, as the map opens it. */
    private fun open(taxId: String): View {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // Set before setup creates the views, so the fragment inflates with AppTheme. The colour
        // checks below rely on this theme.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        // Only the tax id in this URL changes between tests. true is passed as newInstance's
        // second argument.
        val fragment = OffMarketListingInfoFragment.newInstance("${server.baseUrl}realist/parcel?countyId=66023&taxId=$taxId", true)
        // commitNow attaches the fragment synchronously, so requireView works on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment.requireView()
    }

    /**
     * Collects texts depth-first and skips TextViews that are not shown, so hidden sections are
     * left out. Buttons are TextViews, so their labels are included.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> if (isShown) listOf(text.toString()) else emptyList()
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun parcelShowsItsRecordInEveryTableAndOpensContactFormAndMlsListings() {
        val view = open("1180-45-7712")
        val button = view.findViewById<TextView>(R.id.mlsListingButton)
        // The MLS button becomes visible only after the record has loaded, so it serves as the
        // signal that loading is done.
        waitFor { button.isShown }

        val texts = view.texts()
        // Every expected text must appear among the shown texts. Their order is not checked.
        listOf(
            "4820 Rue Saint-Denis, Montréal QC H2J 2L6", "Owner", "Marie Tremblay", "Location", "Plateau-Mont-Royal", "Tax", "$4,380",
            "Special assessments", "Waste collection", "Characteristics", "1912", "Estimated value", "$495,000", "Last market sale",
            "Jean Gagnon", "Mortgage", "Banque Laurentienne", "Sale history", "$251 000", "Mortgage history", "Caisse Desjardins",
            "View MLS listing (1)"
        ).forEach { assertTrue("$it in $texts", it in texts) }
        // Labels, values and the underlined address take the theme's text colours.
        val colours = view.context.obtainStyledAttributes(intArrayOf(android.R.attr.textColorPrimary, android.R.attr.textColorSecondary))
        // Index 1 is textColorSecondary and index 0 is textColorPrimary, following the order of
        // the attribute array above.
        assertEquals(colours.getColor(1, 0), view.textView("Owner name")!!.currentTextColor)
        assertEquals(colours.getColor(0, 0), view.textView("Marie Tremblay")!!.currentTextColor)
        // textView needs an exact match, so this view must show only the street part of the
        // address.
        assertEquals(colours.getColor(0, 0), view.textView("4820 Rue Saint-Denis")!!.currentTextColor)

        // The owner name row's add icon opens the contact form with the owner.
        val ownerRow = view.findViewById<ViewGroup>(R.id.ownerInfoFragment).findViewWithTextParent("Marie Tremblay")
        // The row click starts ContactAddUpdateActivity. The started intent is read from the
        // application's shadow, not from the activity's.
        ownerRow.performClick()
        val contactForm = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ContactAddUpdateActivity::class.java.name, contactForm.component?.className)
        assertEquals("Marie Tremblay", contactForm.getStringExtra(ContactAddUpdateActivity.IntentKey.OFF_MARKET_CONTACT_NAME.key))
        assertEquals("Luc Tremblay", (contactForm.getSerializableExtra(ContactAddUpdateActivity.IntentKey.OFF_MARKET_OWNER_INFO.key) as OwnerInfo).secondaryOwnerName)

        // The button opens the results screen with the parcel's MLS listing.
        button.performClick()
        val results = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(SearchResultsActivity::class.java.name, results.component?.className)
        // The search criteria carry only the parcel's MLS listing id.
        assertEquals(mapOf("ids" to listOf("L-2001")), results.getSerializableExtra(SearchResultsActivity.IntentKey.INITIAL_SEARCH_CRITERIA.key))
    }

    @Test
    fun parcelWithoutMlsListingShowsOnlyItsSectionsAndNoButton() {
        val view = open("1180-46-0102")
        // With no MLS button to wait on, this test waits for the owner's name to appear instead.
        waitFor { "Sophie Lavoie" in view.texts() }

        assertFalse(view.findViewById<View>(R.id.mlsListingButton).isShown)
        // The mortgage section is hidden while the characteristics section is shown.
        assertFalse(view.findViewById<View>(R.id.mortgageInfoFragment).isShown)
        assertTrue(view.findViewById<View>(R.id.characteristicInfoFragment).isShown)
    }

    @Test
    fun failedLoadShowsTheErrorState() {
        // The parcel of unit 101 has no public record: the server answers 404.
        val view = open("1180-46-0101")
        val unavailable = view.findViewById<View>(R.id.unavailableTextView)
        // The 404 answer leads to the unavailable text, and the details and the progress bar are
        // both hidden.
        waitFor { unavailable.isShown }

        assertFalse(view.findViewById<View>(R.id.offMarketListingDetailsLayout).isShown)
        assertFalse(view.findViewById<View>(R.id.progressBar).isShown)
    }

    /** The text view showing exactly this text. */
    private fun View.textView(text: String): TextView? = when (this) {
        is TextView -> takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).textView(text) }
        else -> null
    }

    /** The table row showing this text. */
    private fun ViewGroup.findViewWithTextParent(text: String): TableRow {
        // Searches depth-first for a TableRow whose shown texts include the given text.
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is TableRow && child.texts().contains(text)) return child
            // A nested search that throws is caught and the loop moves on. A successful one
            // returns from the outer function, because runCatching is inline and allows a
            // non-local return.
            if (child is ViewGroup) runCatching { return child.findViewWithTextParent(text) }
        }
        // Thrown when no row matches, which the recursive call above catches for subtrees.
        throw NoSuchElementException(text)
    }
}
