/*
 * Checks what the listing summary card shows and how it reacts to touch, in a Robolectric test
 * that needs no device. Each test builds a fresh ComponentActivity and hosts a
 * ListingSummaryContainer in it, after first setting the card's listing, favorite and banner
 * settings on the container. It then reads the Compose semantics tree under the card as a flat
 * list of texts and compares that list with the texts it expects, in the order they appear. Koin
 * is started before each test and stopped after it, so every test resolves its dependencies from a
 * fresh context.
 */
package com.alsavia.ui.listingsummary

import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.activity.ComponentActivity
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.alsavia.di.listingSummaryModule
import com.alsavia.di.preferencesModule
import com.alsavia.di.userInfoModule
import com.quanelor.data.Color
import com.quanelor.data.address.Address
import com.quanelor.data.listing.ListingDates
import com.quanelor.data.listing.ListingInfo
import com.quanelor.data.listing.ListingPrice
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.banner.DaysOnMarketBannerConfig
import com.quanelor.data.listing.favorite.FavoriteInfo
import com.quanelor.data.listing.listingstatus.ListingStatus
import com.quanelor.data.listing.listingstatus.ListingStatusGroup
import com.quanelor.data.listing.listingstatus.ListingStatusGroupType
import com.quanelor.data.searchresult.ListingListFormat
import com.quanelor.localdatasource.preferences.ListingListFormatLocalDataSourceImpl
import java.math.BigDecimal
import java.time.Duration
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The plain Application stands in for the app's own, so nothing is set up at launch and the test
 * has to start Koin itself.
 */
@OptIn(ExperimentalAnimationApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ListingSummaryContainerTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Shared fixture: the asking price is 450,000 and the previous price is 500,000, so the "10%"
     * the tests expect is 50,000 out of 500,000. The fixture has 3 days on market and two infos.
     */
    private val listing = ListingSummary(
        id = "L1",
        address = Address(streetNumber = "12", streetName = "Main Street", city = "Montreal", province = "QC", postalCode = "H2X 1Y4"),
        listingStatusGroup = ListingStatusGroup(type = ListingStatusGroupType.ACTIVE, color = Color("2E7D32")),
        listingStatus = ListingStatus(label = "Active"),
        askingPrices = listOf(ListingPrice.AskingPrice(BigDecimal(450000), "+GST", BigDecimal(500000))),
        daysOnMarket = 3,
        infos = listOf(ListingInfo("beds", "3"), ListingInfo("baths", "2"))
    )

    @Before
    fun start() {
        // Koin keeps a single global context and refuses to start twice, so the stopKoin call in
        // stop() is what lets the next test start it again.
        startKoin {
            androidContext(app)
            modules(listingSummaryModule, preferencesModule, userInfoModule)
        }
    }

    @After
    fun stop() {
        stopKoin()
    }

    /**
     * Runs every task already due on the paused main looper without moving its clock forward.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Moves the main looper's clock forward by 100 ms and runs any task that falls due in that
     * time, such as timeouts and animation frames.
     */
    private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /**
     * Applies the card's settings before the view is attached, then sets it as the content view
     * and drains the looper so that composition and layout are done before any assertion.
     */
    private fun show(card: ListingSummaryContainer.() -> Unit): ListingSummaryContainer {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        return ListingSummaryContainer(activity).apply(card).also {
            activity.setContentView(it)
            idle()
        }
    }

    /**
     * The container's first child is the Compose host view, which exposes the semantics owner; the
     * unmerged tree keeps each text as its own node.
     */
    private fun texts(card: ListingSummaryContainer): List<String> =
        (card.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.texts()

    /**
     * Walks the tree depth first in pre-order, taking a node's own texts before its children's, so
     * the list follows the on-screen order of the tree.
     */
    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }

    /**
     * Sends a single-pointer event at (50, 50). The DOWN and the UP of one gesture must share the
     * same downTime to count as one gesture.
     */
    private fun touch(view: View, action: Int, downTime: Long) =
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, 50f, 50f, 0))

    @Test
    fun cardShowsPricesAddressInfosAndBannersAndLegacyFormatShowsTheSmallCard() {
        val card = show {
            listing = this@ListingSummaryContainerTest.listing
            favoriteInfo = FavoriteInfo(listingId = "L1", origin = "Sent by your agent")
            isFavoriteBannerAvailable = true
            daysOnMarketBannerConfig = DaysOnMarketBannerConfig(30)
        }
        // With 3 days on market and a DaysOnMarketBannerConfig(30), the list should hold the
        // status, the listed banner and the favorite origin, then the prices, the address and the
        // infos joined by a bullet.
        assertEquals(
            listOf(
                "ACTIVE", "LISTED 3 DAYS AGO", "Sent by your agent", "$450,000", "+GST", "$500,000", "10%",
                "12 Main Street\nMontreal, QC H2X 1Y4", "3 beds", "\u2022", "2 baths"
            ),
            texts(card)
        )

        // The format is saved to preferences, so it also applies to every card built after this
        // point in the test.
        ListingListFormatLocalDataSourceImpl(app).set(ListingListFormat.LEGACY)
        val small = show { listing = this@ListingSummaryContainerTest.listing }
        assertEquals(
            listOf("ACTIVE", "$450,000", "+GST", "$500,000", "10%", "12 Main Street\nMontreal, QC H2X 1Y4", "3 beds", "\u2022", "2 baths"),
            texts(small)
        )
    }

    @Test
    fun tapAndLongPressReachTheListCallbacks() {
        val events = mutableListOf<String>()
        val card = show {
            listing = this@ListingSummaryContainerTest.listing
            setOnClickListener { events += "tap ${it.id}" }
            setOnLongClickListener { events += "long ${it.id}" }
        }
        // Each gesture gets a fresh downTime. Without one, the second DOWN would look like a
        // continuation of the finished tap.
        var downTime = SystemClock.uptimeMillis()
        touch(card, MotionEvent.ACTION_DOWN, downTime)
        touch(card, MotionEvent.ACTION_UP, downTime)
        idle()
        downTime = SystemClock.uptimeMillis()
        touch(card, MotionEvent.ACTION_DOWN, downTime)
        // Compose's long-press timeout runs on the coroutines' timer thread, which sleeps in real
        // time and reads Robolectric's clock: both go on until it has passed.
        repeat(10) {
            Thread.sleep(100)
            frame()
        }
        touch(card, MotionEvent.ACTION_UP, downTime)
        idle()
        // Both callbacks receive the card itself, so "L1" here is the listing id that the
        // container reports as its id.
        assertEquals(listOf("tap L1", "long L1"), events)
    }

    @Test
    fun onlyTheFirstInfoBannerThatAppliesShowsAndPacHidesTheStatusBanner() {
        // A listing with both an accepted-offer date and an open house checks which banner wins:
        // the accepted offer should come first and hide both the open house and the "ACTIVE"
        // status.
        val pacAndOpenHouse = listing.copy(dates = ListingDates(pac = Date()), nextOpenHouseDate = Date())
        val pacTexts = texts(show { listing = pacAndOpenHouse })
        assertTrue(pacTexts.first(), pacTexts.first().startsWith("ACCEPTED OFFER"))
        assertFalse(pacTexts.any { it.startsWith("OPEN HOUSE") || it == "ACTIVE" })

        val openHouseAndListed = listing.copy(nextOpenHouseDate = Date())
        val openHouseTexts = texts(show { listing = openHouseAndListed; daysOnMarketBannerConfig = DaysOnMarketBannerConfig(30) })
        // Index 0 is still the "ACTIVE" status. The open house banner should take index 1, the
        // slot where the listed-days banner would otherwise sit, even though the 30-day config is
        // set.
        assertTrue(openHouseTexts[1].startsWith("OPEN HOUSE"))
        assertFalse(openHouseTexts.any { it.startsWith("LISTED") })
    }

    @Test
    fun listingWithoutPreviousPriceShowsNoChange() {
        // Without a previous price there is nothing to compare against, so neither the old price
        // nor a percentage should appear.
        val noPrevious = listing.copy(askingPrices = listOf(ListingPrice.AskingPrice(BigDecimal(450000), "+GST")))
        val shown = texts(show { listing = noPrevious })
        assertTrue(shown.contains("$450,000"))
        assertFalse(shown.any { it == "$500,000" || it.endsWith("%") })
    }
}
