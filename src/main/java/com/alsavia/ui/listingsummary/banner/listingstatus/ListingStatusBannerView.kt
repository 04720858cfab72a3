/*
 * Shows a listing's status label, uppercased, on a banner colored by its status group. For
 * listings where isPac() is true it draws nothing.
 */
package com.alsavia.ui.listingsummary.banner.listingstatus

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.listingstatus.ListingStatus
import com.quanelor.data.listing.listingstatus.ListingStatusGroup
import com.quanelor.data.listing.listingstatus.ListingStatusGroupType
import com.alsavia.ui.listingsummary.banner.common.BannerView
import unnamed.parseColor

@Composable
fun ListingStatusBannerView(
    useSmallListingList: Boolean = false,
    modifier: Modifier = Modifier,
    listing: ListingSummary,
) {
    // When isPac() is true nothing is emitted, so the view takes no banner content for that
    // listing.
    if (!listing.isPac()) {
        val statusLabel = listing.listingStatus.label.uppercase()
        // The status group's color string is parsed into a Compose Color. The label comes from the
        // listing status, not the group.
        BannerView(useSmallListingList, modifier, statusLabel, Color(listing.listingStatusGroup.color.parseColor()))
    }
}

@Composable
@Preview
private fun ListingStatusBannerViewPreview() {
    // Since only the status and group type are set here, the preview relies on the other defaults
    // for isPac() and the color.
    ListingStatusBannerView(
        listing = ListingSummary(
            listingStatusGroup = ListingStatusGroup(
                type = ListingStatusGroupType.ACTIVE
            ),
            listingStatus = ListingStatus(
                label = "ACTIVE"
            )
        ),
    )
}
