/*
 * Renders the open-house banner, labelled with the listing's next open-house date and drawn in a
 * fixed platform purple instead of the status-group colour. formatOpenHouseDate orders day and
 * month by the device language before BannerView shows the uppercased text.
 */
package com.alsavia.ui.listingsummary.banner.listinginfo

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.quanelor.data.Color
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.listingstatus.ListingStatusGroup
import com.quanelor.data.listing.listingstatus.ListingStatusGroupType
import com.alsavia.R
import com.alsavia.ui.listingsummary.banner.common.BannerView

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable
fun OpenHouseBannerView(
    useSmallListingList: Boolean,
    modifier: Modifier = Modifier,
    listing: ListingSummary,
) {
    // A missing nextOpenHouseDate leaves the date part of the label empty.
    BannerView(
        useSmallListingList = useSmallListingList,
        modifier = modifier,
        label = stringResource(R.string.common_status_banner_open_house, formatOpenHouseDate(listing.nextOpenHouseDate)).uppercase(),
        color = colorResource(android.R.color.holo_purple),
    )
}

private fun formatOpenHouseDate(date: Date?): String {
    // French, matched without regard to case, puts the day first, giving text like "5 <month>".
    // Every other language gets "<month> 5".
    val dateFormatString = if (Locale.getDefault().language.equals("fr", ignoreCase = true)) "d MMM" else "MMM d"
    val simpleDateFormat = SimpleDateFormat(dateFormatString, Locale.getDefault())
    // Dots from abbreviated month names are stripped, and a null date gives an empty string.
    return (date?.let { simpleDateFormat.format(it).replace(".", "") }) ?: ""
}

@Preview
@Composable
private fun OpenHouseBannerViewPreview() {
    // The open-house date is the current time, so the rendered text changes with the day the
    // preview is drawn.
    OpenHouseBannerView(
        useSmallListingList = false,
        listing = ListingSummary(listingStatusGroup = ListingStatusGroup(key = "A", type = ListingStatusGroupType.ACTIVE, color = Color("#FF0000")), nextOpenHouseDate = Date()),
    )
}
