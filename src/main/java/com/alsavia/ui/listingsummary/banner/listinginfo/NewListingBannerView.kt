/*
 * Renders the banner for a newly listed property. It passes a fixed, uppercased label and the
 * listing's status-group colour to the shared BannerView, and the preview feeds it a hand-built
 * ListingSummary.
 */
package com.alsavia.ui.listingsummary.banner.listinginfo

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.quanelor.data.Color
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.listingstatus.ListingStatusGroup
import com.quanelor.data.listing.listingstatus.ListingStatusGroupType
import com.alsavia.R
import com.alsavia.ui.listingsummary.banner.common.BannerView

import unnamed.parseColor

@Composable
fun NewListingBannerView(
    useSmallListingList: Boolean,
    modifier: Modifier = Modifier,
    listing: ListingSummary,
) {
    // The label does not depend on the listing at all. Only the status group's colour comes from
    // the data, converted by parseColor into the value that ComposeColor wraps.
    BannerView(
        useSmallListingList = useSmallListingList,
        modifier = modifier,
        label = stringResource(R.string.common_status_banner_listed_on_dom_new).uppercase(),
        color = ComposeColor(listing.listingStatusGroup.color.parseColor()),
    )
}

@Preview
@Composable
private fun NewListingBannerViewPreview() {
    // No modifier is passed here, so the default empty Modifier applies.
    NewListingBannerView(
        useSmallListingList = false,
        listing = ListingSummary(listingStatusGroup = ListingStatusGroup(type = ListingStatusGroupType.ACTIVE, color = Color("#0000FF"))),
    )
}
