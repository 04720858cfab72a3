/*
 * Draws a colored status banner for a listing, with a label built from its pac date and, for
 * promise-date sales, the promise date text. getLabel formats the date, adds the promise date when
 * there is one, fills a string resource with the result and uppercases it. BannerView receives
 * that label and the status group's color string, parsed into a Compose color.
 */
package com.alsavia.ui.listingsummary.banner.listinginfo

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.quanelor.data.Color
import com.quanelor.data.listing.ListingDates
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.SaleInfo
import com.quanelor.data.listing.listingstatus.ListingStatusGroup
import com.quanelor.data.listing.listingstatus.ListingStatusGroupType
import com.alsavia.R
import com.alsavia.ui.listingsummary.banner.common.BannerView
import unnamed.parseColor
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import androidx.compose.ui.graphics.Color as ComposeColor

@Composable
fun PacBannerView(
    useSmallListingList: Boolean,
    modifier: Modifier = Modifier,
    listing: ListingSummary,
) {
    // The label and color both come from the listing, so changing its status group or dates
    // changes both the banner's text and its color.
    BannerView(useSmallListingList, modifier, getLabel(listing), ComposeColor(listing.listingStatusGroup.color.parseColor()))
}

@Composable
private fun getLabel(summary: ListingSummary): String {
    val saleInfo = summary.saleInfo
    val date = formatDate(summary.dates.pac)
    // For a PromiseDate sale the promise date text goes first, e.g. "date" plus "Mar 5" gives
    // "date Mar 5"; any other sale type uses the formatted date alone.
    val datePart = if (saleInfo is SaleInfo.PromiseDate) {
        "${saleInfo.promiseDate} $date"
    } else {
        date
    }
    // stringResource needs a composition, which is why getLabel is itself @Composable.
    return stringResource(R.string.common_status_banner_pac, datePart).uppercase()
}

private fun formatDate(date: Date?): String {
    // A null pac date gives an empty string, so the banner still shows, with an empty date part.
    if (date == null) return ""
    // French locales put the day first ("5 mars"); every other locale puts the month first ("Mar
    // 5").
    val pattern = if (Locale.getDefault().language.equals("fr", ignoreCase = true)) "d MMM" else "MMM d"
    val simpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())
    // Removes the periods that abbreviated month names can carry in some locales, e.g. "janv."
    // becomes "janv".
    return simpleDateFormat.format(date).replace(".", "")
}

@Composable
@Preview
private fun PacBannerViewPreview() {
    // The preview uses today's date and a promise-date sale, so it shows the promise date text
    // before the date.
    PacBannerView(
        useSmallListingList = false,
        listing = ListingSummary(
            dates = ListingDates(
                pac = Date(),
            ),
            saleInfo = SaleInfo.PromiseDate(
                BigDecimal("150000"),
                null,
                "date"
            ),
            listingStatusGroup = ListingStatusGroup(
                "A",
                type = ListingStatusGroupType.ACTIVE,
                color = Color("#0000FF")
            ),
        ),
    )
}
