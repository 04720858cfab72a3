/*
 * Opens the listing sheet on MainActivity against a local StubServer and checks the sheet's views
 * and view model. Each test saves the server URL and usually logs in as the agent; one test
 * instead writes a free-app configuration and client settings. It then loads listing summaries
 * through ListingRepository and calls showListing. waitFor advances the main looper's clock in
 * steps so delayed work and server responses land. The tests then use the sheet's buttons, its
 * child bottom sheets and its modules, and assert on started intents, dialogs and view model
 * state.
 */
package com.alsavia.ui.listingInfo

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alsavia.DefaultApp
import com.alsavia.R
import com.alsavia.repository.ListingRepository
import com.alsavia.repository.UserInfoRepository
import com.alsavia.ui.MainActivity
import com.alsavia.ui.common.SettingsHelper
import com.alsavia.ui.search.results.ListingOpenStartState
import com.cyrotra.server.StubServer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.quanelor.data.application.ApplicationConfig
import com.quanelor.data.listing.FavoriteStatusType
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.favorite.FavoriteInfo
import com.quanelor.data.listing.favorite.FavoritesInfo
import com.quanelor.data.search.SearchMode
import com.quanelor.localdatasource.applicationconfig.CurrentApplicationConfigLocalDataSourceImpl
import com.quanelor.localdatasource.branding.CurrentBrandingConfigLocalDataSourceImpl
import com.quanelor.data.Color
import com.quanelor.data.branding.BrandingColors
import com.quanelor.data.branding.BrandingConfig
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
import androidx.appcompat.app.AlertDialog
import com.alsavia.ui.listingInfo.components.AgentListBottomSheet
import com.alsavia.ui.listingInfo.components.EditListingBottomSheet
import com.alsavia.ui.listingInfo.components.ShareListingBottomSheet
import java.time.Duration
import android.provider.Browser
import com.alsavia.ui.calculator.CalculatorActivity
import com.alsavia.ui.listingInfo.components.modulelist.ModuleContainerFragment
import com.alsavia.ui.listingInfo.components.modulelist.modules.ModuleCalculatorFragment
import com.alsavia.ui.webview.WebViewActivity
import com.quanelor.data.calculator.CalculatorInfo
import com.quanelor.localdatasource.calculator.CurrentCalculatorInfoLocalDataSourceImpl
import java.math.BigDecimal

/**
 * The listing sheet on MainActivity, opened through ShowListingHandler against the replacement
 * server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DefaultApp::class)
class ListingInfoFragmentTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubServer(0)
        SettingsHelper.saveServerUrl(server.baseUrl)
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    /**
     * Each round advances the main looper 50 ms of virtual time, so delayed posts such as sheet
     * settling also run. The loop gives up after 10 s of real time and then asserts.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        assertTrue("not done in time", done())
    }

    private fun loginAgent() {
        SettingsHelper.saveLoginInfos("1", "agent", "agent", true)
        var refreshed = false
        // The callback sets the flag whatever result it gets, so this waits for the refresh to
        // finish, not for it to succeed.
        UserInfoRepository().refreshUserInfo(false) { refreshed = true }
        waitFor { refreshed }
    }

    private fun summaries(vararg ids: String): List<ListingSummary> {
        var listings: List<ListingSummary>? = null
        // The error callback is empty, so a failed load shows up as waitFor timing out.
        ListingRepository().loadListingSummaries(ids.toList(), { listings = it }, { })
        waitFor { listings != null }
        return listings!!
    }

    private fun open(mode: SearchMode, id: String, listings: List<ListingSummary>, type: FavoriteStatusType, favorites: FavoritesInfo): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The list passed along lets the sheet step to neighbouring listings. The sheet opens
        // collapsed on the listing with the given id, which must be in the list.
        activity.showListing(mode, listings.first { it.id == id }, listings, type, favorites, null, ListingOpenStartState.COLLAPSED)
        // showListing returns before the view model holds the listing, so the wait is on its id.
        waitFor { activity.sheet().viewModel.listingSummary.value?.id == id }
        return activity
    }

    private fun MainActivity.sheet() = supportFragmentManager.findFragmentById(R.id.listingSheet) as ListingInfoFragment

    private fun MainActivity.behaviour() = BottomSheetBehavior.from(findViewById<View>(R.id.listingSheet))

    private fun MainActivity.button(id: Int) = findViewById<Button>(id)

    private fun MainActivity.pager() = findViewById<ViewPager>(R.id.photosViewPager)

    @Test
    fun opensCollapsedOnTheSummaryAndLoadsTheDetailOnceExpanded() {
        loginAgent()
        val activity = open(SearchMode.ADVANCED, "L-2002", summaries("L-2002", "L-2004", "L-3001"), FavoriteStatusType.UNDEFINED, FavoritesInfo())
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, activity.behaviour().state)
        assertEquals(3, activity.pager().adapter!!.count)
        // L-2002 is first of three listings, so previous is disabled and next enabled; the pager
        // and "1/3" count its three photos.
        assertEquals("1/3", activity.findViewById<TextView>(R.id.pageNumberTextView).text.toString())
        assertFalse(activity.button(R.id.previousButton).isEnabled)
        assertTrue(activity.button(R.id.nextButton).isEnabled)
        // The collapsed sheet has the summary only; the detail is still null.
        assertEquals(null, activity.sheet().viewModel.listingDetail.value)
        waitFor { activity.button(R.id.editButton).visibility == View.VISIBLE }

        // A tap on the info bar expands the sheet, which loads the detail with its agents.
        val infoBar = activity.sheet().childFragmentManager.fragments.mapNotNull { it.view as? RecyclerView }.first()
        assertEquals(2, infoBar.adapter!!.itemCount)
        infoBar.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.infoContainer).performClick()
        waitFor { activity.behaviour().state == BottomSheetBehavior.STATE_EXPANDED }
        waitFor { activity.sheet().viewModel.listingDetail.value != null }
        assertEquals(listOf("A-77", "A-78"), activity.sheet().viewModel.listingDetail.value!!.listingAgents.map { it.boardId })
        assertTrue(activity.button(R.id.agentsButton).isEnabled)

        // The next photo page.
        activity.pager().currentItem = 1
        waitFor { activity.findViewById<TextView>(R.id.pageNumberTextView).text.toString() == "2/3" }
    }

    @Test
    fun aSoldListingOpensOnItsSalePrice() {
        loginAgent()
        val activity = open(SearchMode.ADVANCED, "L-2003", summaries("L-2003"), FavoriteStatusType.UNDEFINED, FavoritesInfo())
        val sold = activity.sheet().viewModel.listingSummary.value!!
        // Sold for 505 000 against its asking price of 512 000, which had dropped from 529 000.
        assertEquals(listOf(BigDecimal("505000"), BigDecimal("512000"), BigDecimal("-1")), listOf(sold.price, sold.previousPrice, sold.getPriceChangePercentage()))
        // 529 000 down to 512 000 is about 3.2%, shown as "3%".
        assertEquals("3%", activity.findViewById<TextView>(R.id.priceChangeInfoTextView).text.toString())
    }

    @Test
    fun theAgentSheetListsTheAgentsWithTheirActions() {
        loginAgent()
        val activity = open(SearchMode.ADVANCED, "L-2002", summaries("L-2002"), FavoriteStatusType.UNDEFINED, FavoritesInfo())
        // The agents button is enabled only once the expanded sheet has loaded the detail.
        activity.expandListing()
        waitFor { activity.button(R.id.agentsButton).isEnabled }
        activity.button(R.id.agentsButton).performClick()
        val list = { activity.sheet().childFragmentManager.fragments.filterIsInstance<AgentListBottomSheet>().firstOrNull()
            ?.childFragmentManager?.fragments?.firstOrNull()?.view as? RecyclerView }
        // The wait is for the second row's view holder, so both agents are bound before anything
        // is read.
        waitFor { list()?.findViewHolderForAdapterPosition(1) != null }
        assertEquals(2, list()!!.adapter!!.itemCount)
        val actions = list()!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.actionsRecyclerView)
        val labels = (0 until actions.childCount).map { actions.getChildAt(it).findViewById<TextView>(R.id.labelTextView).text.toString() }
        // Board "1": no SMS; the listing takes showing requests through its agent.
        assertEquals(listOf("Call", "E-mail", "Book a visit", "Website"), labels)

        actions.getChildAt(0).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("tel:514-555-0101", shadowOf(activity).nextStartedActivity.data.toString())
        actions.getChildAt(1).performClick()
        assertEquals("mailto:marie.tremblay@example.com", shadowOf(activity).nextStartedActivity.data.toString())
        actions.getChildAt(2).performClick()
        // Booking a visit starts an activity with the listing's MLS number as an extra.
        assertEquals("21547002", shadowOf(activity).nextStartedActivity.getStringExtra("MLS_NUMBER"))
    }

    /**
     * Finds the open bottom sheet of the given class among the listing sheet's children, then
     * looks for the id in the view of that sheet's first child fragment. It returns null until
     * both exist.
     */
    private fun MainActivity.sheetView(sheet: Class<*>, id: Int): View? = this.sheet().childFragmentManager.fragments
        .firstOrNull { sheet.isInstance(it) }?.childFragmentManager?.fragments?.firstOrNull()?.view?.findViewById(id)

    @Test
    fun theShareSheetSendsTheServersTextAndTheEditSheetSavesThePrice() {
        loginAgent()
        val activity = open(SearchMode.ADVANCED, "L-2002", summaries("L-2002"), FavoriteStatusType.UNDEFINED, FavoritesInfo())
        activity.button(R.id.shareButton).performClick()
        waitFor { activity.sheetView(ShareListingBottomSheet::class.java, R.id.shareBySmsButton) != null }
        activity.sheetView(ShareListingBottomSheet::class.java, R.id.shareBySmsButton)!!.performClick()
        // The SMS intent is started after a delay, so the test peeks until it appears before
        // taking it.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertTrue(shadowOf(activity).nextStartedActivity.getStringExtra("sms_body")!!.contains("MLS 21547002"))

        waitFor { activity.button(R.id.editButton).visibility == View.VISIBLE }
        activity.button(R.id.editButton).performClick()
        waitFor { activity.sheetView(EditListingBottomSheet::class.java, R.id.saveButton) != null }
        activity.sheetView(EditListingBottomSheet::class.java, R.id.priceEditText).let { it as android.widget.EditText }.setText("350000")
        activity.sheetView(EditListingBottomSheet::class.java, R.id.saveButton)!!.performClick()
        // The save is done once the reloaded detail carries the new price.
        waitFor { activity.sheet().viewModel.listingDetail.value?.summary?.price?.toInt() == 350000 }
    }

    @Test
    fun nextWalksTheListUpToItsEndAndAListingWithOnePhotoHasNoPageNumber() {
        loginAgent()
        val activity = open(SearchMode.ADVANCED, "L-2002", summaries("L-2002", "L-2004"), FavoriteStatusType.UNDEFINED, FavoritesInfo())
        // L-2004 is the last of two listings, so next ends disabled and previous enabled.
        activity.button(R.id.nextButton).performClick()
        waitFor { activity.sheet().viewModel.listingSummary.value?.id == "L-2004" }
        waitFor { !activity.button(R.id.nextButton).isEnabled }
        assertTrue(activity.button(R.id.previousButton).isEnabled)
        assertEquals(1, activity.pager().adapter!!.count)
        // A single photo hides the page number.
        assertEquals(View.GONE, activity.findViewById<TextView>(R.id.pageNumberTextView).visibility)

        // Asking for the next listing at the end of the list leaves the current listing in place.
        activity.sheet().viewModel.loadNextListing()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("L-2004", activity.sheet().viewModel.currentListingId)
    }

    @Test
    fun anUnreadFavoriteIsMarkedReadOnTheServer() {
        // No login here. The app is set to free, branded, and given a client contact, agent and
        // access code straight in the settings preferences.
        CurrentApplicationConfigLocalDataSourceImpl(app).update(ApplicationConfig(isFree = true))
        CurrentBrandingConfigLocalDataSourceImpl(app).update(BrandingConfig(BrandingColors(Color("2E7D32"), Color("F9A825"), Color("1B5E20"))))
        app.getSharedPreferences("settings", 0).edit().putString("publicClientContactId", "c-1")
            .putString("publicClientAgentId", "agent").putString("publicClientAccessCode", "AG1234").commit()
        // The favorite is opened in FAVORITES mode as an unread possibility.
        val favorites = FavoritesInfo(listOf(FavoriteInfo("L-2004", false, FavoriteStatusType.POSSIBILITY)))
        val activity = open(SearchMode.FAVORITES, "L-2004", summaries("L-2004"), FavoriteStatusType.POSSIBILITY, favorites)
        // Marking it read flags the parent list as dirty, queues its id for a read refresh, and
        // clears its unread state.
        waitFor { activity.sheet().viewModel.parentListingListIsDirty }
        assertEquals(listOf("L-2004"), activity.sheet().viewModel.listingIdsListToRefreshAsRead)
        assertFalse(activity.sheet().viewModel.isUnreadFavorite("L-2004"))
    }

    @Test
    fun theCalculatorModuleShowsThePaymentAndTheWebModulesOpenTheirPages() {
        loginAgent()
        // The stored inputs are 60 000 down on 300 000, a 20% ratio, at 5% over 25 years with 12
        // payments a year.
        CurrentCalculatorInfoLocalDataSourceImpl(app).update(CalculatorInfo(300000.0, 60000.0, 25, 12, 0.05))
        val activity = open(SearchMode.ADVANCED, "L-2002", summaries("L-2002"), FavoriteStatusType.UNDEFINED, FavoritesInfo())
        activity.expandListing()
        val modules = { activity.sheet().childFragmentManager.fragments.filterIsInstance<ModuleContainerFragment>() }
        // All three modules must be built and visible before any is read.
        waitFor { modules().size == 3 && modules().all { it.view?.visibility == View.VISIBLE } }

        // 359 000 less 20 % at 5 % over 25 years, monthly: 1 678.94, plus 430 of monthly fees.
        val calculator = modules().filterIsInstance<ModuleCalculatorFragment>().single().requireView()
        assertEquals("Down payment \$71,800  |  Rate 5.00%  |  25 years", calculator.findViewById<TextView>(R.id.summaryTextView).text.toString())
        // The values are in the theme's secondary text colour.
        val summary = calculator.findViewById<TextView>(R.id.summaryTextView).text as android.text.Spanned
        assertEquals(calculator.context.obtainStyledAttributes(intArrayOf(android.R.attr.textColorSecondary)).getColor(0, 0),
            summary.getSpans(0, 1, android.text.style.ForegroundColorSpan::class.java).single().foregroundColor)
        // The 1 678.94 payment plus 430 of fees is 2 108.94, rounded to $2,109.
        assertEquals("\$2,109 / month", (calculator.findViewById<android.view.ViewGroup>(R.id.moduleBadgeLayout).getChildAt(0) as TextView).text.toString())
        calculator.findViewById<View>(R.id.changeButton).performClick()
        val calculatorIntent = shadowOf(activity).nextStartedActivity
        assertEquals(CalculatorActivity::class.java.name, calculatorIntent.component!!.className)
        // The calculator is opened with the same 71 800 down payment, passed at two decimals.
        assertEquals(BigDecimal("71800.00"), calculatorIntent.getSerializableExtra("downPayment"))

        // The neighbourhood page opens in the app, the tour in the browser, each with its headers.
        modules()[1].requireView().findViewById<View>(R.id.moduleTab).performClick()
        val webIntent = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, webIntent.component!!.className)
        val webView = Robolectric.buildActivity(WebViewActivity::class.java, webIntent).setup().get()
            .findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.webkit.WebView
        // The WebViewActivity built from the intent must load the module's page with the listing's
        // MLS number and send its header.
        assertEquals("https://neighbourhood.example.com/?mls=21547002", shadowOf(webView).lastLoadedUrl)
        assertEquals(mapOf("X-Listing" to "21547002"), shadowOf(webView).lastAdditionalHttpHeaders)
        modules()[2].requireView().findViewById<View>(R.id.moduleTab).performClick()
        val browserIntent = shadowOf(activity).nextStartedActivity
        assertEquals("https://tour.example.com/21547002", browserIntent.data.toString())
        // The tour goes to the browser, with its headers in Browser.EXTRA_HEADERS.
        assertEquals("tour-77", browserIntent.getBundleExtra(Browser.EXTRA_HEADERS)!!.getString("X-Token"))
    }
}
