/*
 * Checks the listing banner binding functions on plain Robolectric views. Koin is started around
 * each test so the functions can resolve their dependencies. Each test passes ListingSummary
 * copies into one reused view and compares what is visible afterwards, so every call must set both
 * the text and the visibility. The banner cases fix a priority order. The price cases check that
 * the previous price and the change show together or not at all.
 */
package com.alsavia.ui.common.bindingadapter

import android.app.Application
import android.view.View
import android.widget.TextView
import com.alsavia.di.listingSummaryModule
import com.alsavia.ui.common.component.ObliqueStrikeTextView
import com.quanelor.data.application.ApplicationConfig
import com.quanelor.data.listing.ListingPrice
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.listingstatus.ListingStatusGroup
import com.quanelor.data.listing.listingstatus.ListingStatusGroupType
import com.quanelor.interactor.applicationconfig.GetCurrentApplicationConfigInteractor
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ListingBannerBindingAdapterTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val active = ListingSummary(listingStatusGroup = ListingStatusGroup(type = ListingStatusGroupType.ACTIVE))
    /**
     * An asking price of 450 000 against a previous 500 000 is a drop of 50 000, which is 10%.
     * isForeclosure is also set, yet the read case below still expects the price reduction, so
     * that banner comes before it.
     */
    private val priceDrop = active.copy(
        askingPrices = listOf(ListingPrice.AskingPrice(BigDecimal(450000), "", BigDecimal(500000))),
        isForeclosure = true
    )

    @Before
    fun start() {
        // startKoin fails while Koin is already running, so the stopKoin after each test is what
        // lets the next test start it again. The config interactor is replaced by one that returns
        // a default ApplicationConfig.
        startKoin {
            androidContext(app)
            modules(listingSummaryModule, module {
                single<GetCurrentApplicationConfigInteractor> {
                    object : GetCurrentApplicationConfigInteractor {
                        override fun execute() = ApplicationConfig()
                    }
                }
            })
        }
    }

    @After
    fun stop() {
        stopKoin()
    }

    /**
     * A hidden view reads as "hidden" whatever text it still holds, so text left over from an
     * earlier case cannot pass for a shown banner.
     */
    private fun TextView.shown() = if (visibility == View.VISIBLE) text.toString() else "hidden"

    @Test
    fun listRowBannerShowsUnreadThenTheFirstBannerThatAppliesOrNone() {
        val banner = TextView(app)
        // The cases run in order on the same view. The same listing first unread, then read, shows
        // that unread wins. Five and zero days on the market give the dated banner and "New". An
        // empty ListingSummary gets no banner.
        val shown = listOf(
            priceDrop to true,
            priceDrop to false,
            active.copy(daysOnMarket = 5) to false,
            active.copy(daysOnMarket = 0) to false,
            ListingSummary() to false
        ).map { (listing, isUnread) ->
            loadListingSummaryBanner(banner, listing, isUnread)
            banner.shown()
        }
        assertEquals(listOf("Unread", "Price reduction", "Listed 5 days ago", "New", "hidden"), shown)
    }

    @Test
    fun priceChangeAdaptersShowThePreviousPriceAndChangeOnlyWhenThereIsOne() {
        val previousPrice = ObliqueStrikeTextView(app)
        val change = TextView(app)
        previousPrice(previousPrice, priceDrop)
        priceChangeInfo(change, priceDrop)
        assertEquals(listOf("$500,000.00", "10%"), listOf(previousPrice.shown(), change.shown()))

        // With no previous price, both views were shown by the calls just before and must now hide
        // again.
        val noPrevious = active.copy(askingPrices = listOf(ListingPrice.AskingPrice(BigDecimal(450000))))
        previousPrice(previousPrice, noPrevious)
        priceChangeInfo(change, noPrevious)
        assertEquals(listOf("hidden", "hidden"), listOf(previousPrice.shown(), change.shown()))
    }
}
