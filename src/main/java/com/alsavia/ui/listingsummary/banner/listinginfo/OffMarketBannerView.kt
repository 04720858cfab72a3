/*
 * Renders the off-market banner. The label is a string resource picked by the current board,
 * filled with the listing's off-market month and year, uppercased, and drawn in the status group's
 * colour through BannerView. formatOffMarketDate turns a nullable date into text, and
 * getOffMarketLabel looks the board up through Koin on every call.
 */
package com.alsavia.ui.listingsummary.banner.listinginfo

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.quanelor.data.Color
import com.quanelor.data.listing.ListingDates
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.listingstatus.ListingStatusGroup
import com.quanelor.data.listing.listingstatus.ListingStatusGroupType
import com.quanelor.interactor.board.GetCurrentBoardInteractor
import com.alsavia.R
import com.alsavia.ui.listingsummary.banner.common.BannerView

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.koin.java.KoinJavaComponent.inject

import unnamed.parseColor

@Composable
fun OffMarketBannerView(
    useSmallListingList: Boolean,
    modifier: Modifier = Modifier,
    listing: ListingSummary,
) {
    // Both helpers run on every recomposition. A null off-market date yields an empty string, so
    // the resource is formatted with nothing in its date slot.
    BannerView(
        useSmallListingList = useSmallListingList,
        modifier = modifier,
        label = stringResource(getOffMarketLabel(), formatOffMarketDate(listing.getOffMarketDate())).uppercase(),
        color = ComposeColor(listing.listingStatusGroup.color.parseColor()),
    )
}

private fun formatOffMarketDate(date: Date?): String {
    // A new formatter is built per call in the device locale, giving an abbreviated month name
    // followed by a four-digit year.
    val simpleDateFormat = SimpleDateFormat("MMM yyyy", Locale.getDefault())
    // Any periods are removed, such as the dot some locales add to abbreviated month names. A null
    // date gives an empty string rather than null.
    return (date?.let { simpleDateFormat.format(it).replace(".", "") }) ?: ""
}

// Centris boards use their own off-market wording.
private fun getOffMarketLabel(): Int {
    // Resolved from Koin's global context rather than through composition, and read once by the
    // check below.
    val getCurrentBoardInteractor: GetCurrentBoardInteractor by inject(GetCurrentBoardInteractor::class.java)
    // A null board, or one whose isCentris() is false, falls back to the generic off-market label.
    return if (getCurrentBoardInteractor.execute()?.isCentris() == true) {
        R.string.common_status_banner_off_market_centris
    } else {
        R.string.common_status_banner_off_market
    }
}

@Preview
@Composable
private fun OffMarketBannerViewPreview() {
    OffMarketBannerView(
        useSmallListingList = false,
        listing = ListingSummary(listingStatusGroup = ListingStatusGroup(key = "A", type = ListingStatusGroupType.ACTIVE, color = Color("#0000FF")), dates = ListingDates(offMarket = Date())),
    )
}
