/*
 * Shows a banner whose title is a localized "listed N days ago" string, uppercased and tinted with
 * the listing's status group color. It follows the same pattern as the other banner views in this
 * package, and the preview uses 5 days on market.
 */
package com.alsavia.ui.listingsummary.banner.listinginfo

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.alsavia.R
import com.quanelor.data.Color
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.listingstatus.ListingStatusGroup
import com.quanelor.data.listing.listingstatus.ListingStatusGroupType
import com.alsavia.ui.listingsummary.banner.common.BannerView

import unnamed.parseColor

@Composable
fun ListedOnDayBannerView(
    useSmallListingList: Boolean,
    modifier: Modifier = Modifier,
    listing: ListingSummary
) {
    // The value of daysOnMarket is passed as the format argument. With 5, the placeholder becomes
    // 5 before the whole title is uppercased.
    val title =
        stringResource(R.string.common_status_banner_listed_on_dom_days_ago, listing.daysOnMarket)
            .uppercase()
    // The status group color is parsed into an integer color and wrapped as a Compose color for
    // the banner.
    BannerView(
        useSmallListingList,
        modifier,
        title,
        ComposeColor(listing.listingStatusGroup.color.parseColor())
    )
}

@Preview(showBackground = true)
@Composable
private fun ListedOnDayBannerViewPreview() {
    ListedOnDayBannerView(
        useSmallListingList = false,
        listing = ListingSummary(
            listingStatusGroup = ListingStatusGroup(
                "A",
                type = ListingStatusGroupType.ACTIVE,
                color = Color("#0000FF")
            ),
            daysOnMarket = 5
        )
    )
}
