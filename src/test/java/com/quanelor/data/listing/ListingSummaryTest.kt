/*
 * Checks ListingSummary's price arithmetic on small fixtures: the percentage change between the
 * current and previous asking price, the drop and change flags, and, for a sold listing, the sale
 * price set against an asking price.
 */
package com.quanelor.data.listing

import com.quanelor.data.listing.listingstatus.ListingStatusGroup
import com.quanelor.data.listing.listingstatus.ListingStatusGroupType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.math.BigDecimal

class ListingSummaryTest {

    /**
     * Builds an active listing with one asking price; the second test passes a previous price of 0
     * as the case with no previous price.
     */
    private fun active(price: Long, previous: Long) = ListingSummary(
        listingStatusGroup = ListingStatusGroup(type = ListingStatusGroupType.ACTIVE),
        askingPrices = listOf(ListingPrice.AskingPrice(BigDecimal(price), previousPrice = BigDecimal(previous)))
    )

    @Test
    fun priceChangeIsRoundedInThreeTiers() {
        // BigDecimal.equals also compares scale, so each expected value fixes the rounding as
        // well: -5000/100000 is -5%, kept whole; 456/100000 is 0.456%, shown as 0.5; -50/100000 is
        // -0.05%, shown as -0.1.
        assertEquals(BigDecimal("-5"), active(95_000, 100_000).getPriceChangePercentage())
        assertEquals(BigDecimal("0.5"), active(100_456, 100_000).getPriceChangePercentage())
        assertEquals(BigDecimal("-0.1"), active(99_950, 100_000).getPriceChangePercentage())
        assertTrue(active(95_000, 100_000).isPriceDrop)
    }

    @Test
    fun noChangeWithoutPreviousPriceOrWithEqualPrices() {
        assertFalse(active(100_000, 0).isPriceChange)
        assertFalse(active(100_000, 100_000).isPriceChange)
        assertEquals(BigDecimal.ZERO, active(100_000, 100_000).getPriceChangePercentage())
    }

    @Test
    fun soldListingComparesSalePriceWithFirstAskingPrice() {
        val sold = ListingSummary(
            listingStatusGroup = ListingStatusGroup(type = ListingStatusGroupType.SOLD),
            askingPrices = listOf(
                ListingPrice.AskingRentalPrice(BigDecimal(1_000)),
                ListingPrice.AskingPrice(BigDecimal(200_000), previousPrice = BigDecimal(150_000))
            ),
            saleInfo = SaleInfo.Sold(BigDecimal(210_000), info = "sold over asking")
        )

        assertEquals(BigDecimal(210_000), sold.price)
        assertEquals("sold over asking", sold.priceInfo)
        // The rental entry comes first and the asking price's own previous 150000 is passed over,
        // so 210000 is set against 200000, which gives the expected +5%.
        assertEquals(BigDecimal("5"), sold.getPriceChangePercentage())
    }
}
