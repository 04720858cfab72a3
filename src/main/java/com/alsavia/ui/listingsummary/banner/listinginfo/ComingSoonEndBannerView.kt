/*
 * Builds a status banner whose title is a localized string filled in with the listing's
 * coming-soon end date and then uppercased. The banner is tinted with the listing's status group
 * color. The date is written day-first for French and month-first for every other language, and
 * any periods are removed from it. The preview renders the banner with the current date.
 */
package com.alsavia.ui.listingsummary.banner.listinginfo

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.alsavia.R
import com.quanelor.data.Color
import com.quanelor.data.listing.ListingDates
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.listingstatus.ListingStatusGroup
import com.quanelor.data.listing.listingstatus.ListingStatusGroupType
import com.alsavia.ui.listingsummary.banner.common.BannerView

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import unnamed.parseColor

@Composable
fun ComingSoonEndBannerView(
    useSmallListingList: Boolean,
    modifier: Modifier = Modifier,
    listing: ListingSummary
) {
    val title = stringResource(
        R.string.common_status_banner_coming_soon_end,
        listing.getComingSoonEndDate().formatComingSoonEndDate()
    ).uppercase()

    BannerView(
        useSmallListingList,
        modifier,
        title,
        ComposeColor(listing.listingStatusGroup.color.parseColor())
    )
}

/**
 * A null date yields an empty string, so the banner still shows the title text with nothing in
 * place of the date.
 */
private fun Date?.formatComingSoonEndDate(): String {
    if (this == null) {
        return ""
    }

    // Only the language code is checked. For example, March 5 reads "5 mars" under French and "Mar
    // 5" under English.
    val dateFormat = if (Locale.getDefault().language.equals("fr", ignoreCase = true)) {
        "d MMM"
    } else {
        "MMM d"
    }
    // Periods that a locale adds to abbreviated month names are stripped after formatting.
    return SimpleDateFormat(dateFormat, Locale.getDefault())
        .format(this)
        .replace(".", "")
}

@Preview(showBackground = true)
@Composable
private fun OnMarketBannerViewPreview() {
    ComingSoonEndBannerView(
        useSmallListingList = false,
        listing = ListingSummary(
            listingStatusGroup = ListingStatusGroup(
                "A",
                type = ListingStatusGroupType.ACTIVE,
                color = Color("#0000FF")
            ),
            dates = ListingDates(comingSoonEnd = Date())
        )
    )
}
