/*
 * Shows a listing's prices as rows in a full-width column: a headline row built from the summary's
 * own price, info, previous price and change percentage, plus a second row when the listing has
 * more than one asking price. The previews cover a sold listing, an active listing with one asking
 * price and an active listing with two.
 */
package com.alsavia.ui.listingsummary.price

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.quanelor.data.listing.ListingPrice
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.SaleInfo
import com.quanelor.data.listing.listingstatus.ListingStatusGroup
import com.quanelor.data.listing.listingstatus.ListingStatusGroupType
import java.math.BigDecimal
import java.util.Date

/**
 * The first row reads the summary's price fields instead of askingPrices[0], so it is drawn even
 * when askingPrices is empty.
 */
@Composable
fun ListingPricesView(listing: ListingSummary) {
    Column(modifier = Modifier.fillMaxWidth()) {
        ListingPriceView(
            listing.price,
            listing.priceInfo,
            listing.previousPrice,
            listing.getPriceChangePercentage()
        )

        // Only the entry at index 1 gets its own row; the size check prevents an out-of-bounds
        // read, and any entries after the second are not drawn.
        if (listing.askingPrices.size > 1) {
            listing.askingPrices[1].let {
                // Only price and info are passed, so this row relies on ListingPriceView's
                // defaults for previous price and percentage.
                ListingPriceView(
                    it.price,
                    it.info,
                )
            }
        }
    }
}

/**
 * No asking prices are set here, so only the headline row renders.
 */
@Preview(showBackground = true)
@Composable
private fun ListingPricesViewSoldPreview() {
    ListingPricesView(
        ListingSummary(
            listingStatusGroup = ListingStatusGroup(
                type = ListingStatusGroupType.SOLD,
            ),
            saleInfo = SaleInfo.Sold(
                BigDecimal(400000),
                "sold info",
                Date(),
            )
        )
    )
}

/**
 * One asking price gives a size of 1, so no second row is drawn.
 */
@Preview(showBackground = true)
@Composable
private fun ListingPricesViewActiveSinglePricePreview() {
    ListingPricesView(
        ListingSummary(
            listingStatusGroup = ListingStatusGroup(
                type = ListingStatusGroupType.ACTIVE,
            ),
            askingPrices = listOf(
                ListingPrice.AskingPrice(
                    BigDecimal(450000),
                    "more info",
                    BigDecimal(500000),
                )
            )
        )
    )
}

/**
 * Two entries make the size 2, so a second row shows the rental price of 1500 with its info text.
 */
@Preview(showBackground = true)
@Composable
private fun ListingPricesViewActiveMultiplePricePreview() {
    ListingPricesView(
        ListingSummary(
            listingStatusGroup = ListingStatusGroup(
                type = ListingStatusGroupType.ACTIVE,
            ),
            askingPrices = listOf(
                ListingPrice.AskingPrice(
                    BigDecimal(450000),
                    "more info",
                    BigDecimal(450000),
                ),
                ListingPrice.AskingRentalPrice(
                    BigDecimal(1500),
                    "more info",
                )
            )
        )
    )
}
