/*
 * Picks at most one banner for a listing and renders it. The checks run in a fixed priority order,
 * and each one either asks the listing itself or uses the tenant's days-on-market config. The
 * new-listing check counts whole calendar days since the listing date and falls back to a fixed
 * window when no config is set.
 */
package com.alsavia.ui.listingsummary.banner.listinginfo

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.quanelor.core.removeTime
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.banner.DaysOnMarketBannerConfig
import com.quanelor.data.listing.listingstatus.ListingStatus
import com.quanelor.data.listing.listingstatus.ListingStatusGroup
import com.quanelor.data.listing.listingstatus.ListingStatusGroupType

import java.util.Date

@Composable
fun ListingInfoBannerView(
    useSmallListingList: Boolean = false,
    modifier: Modifier = Modifier,
    listing: ListingSummary,
    daysOnMarketBannerConfig: DaysOnMarketBannerConfig
) {
    // The first matching branch wins, so the order sets priority. For example, an open-house
    // listing never shows the days-listed banner, and a listing that matches no branch shows
    // nothing.
    when {
        listing.isPac() -> {
            PacBannerView(useSmallListingList, modifier, listing)
        }

        listing.isOpenHouse() -> {
            OpenHouseBannerView(useSmallListingList, modifier, listing)
        }

        listing.isOffMarket() -> {
            OffMarketBannerView(useSmallListingList, modifier, listing)
        }

        isListedOnDaysBanner(listing, daysOnMarketBannerConfig) -> {
            ListedOnDayBannerView(useSmallListingList, modifier, listing)
        }

        listing.isComingSoonEnd() -> {
            ComingSoonEndBannerView(useSmallListingList, modifier, listing)
        }

        isNewListingBanner(listing, daysOnMarketBannerConfig) -> {
            NewListingBannerView(useSmallListingList, modifier, listing)
        }
    }
}

/**
 * The listing must be active and have a non-negative daysOnMarket that the config accepts. Any
 * value below zero skips this banner.
 */
private fun isListedOnDaysBanner(
    listing: ListingSummary,
    daysOnMarketBannerConfig: DaysOnMarketBannerConfig
) = listing.listingStatusGroup.type == ListingStatusGroupType.ACTIVE
        && listing.daysOnMarket > -1
        && daysOnMarketBannerConfig.isAvailable(listing.daysOnMarket)

/**
 * The check accepts both active and coming-soon listings and reads the listing date from
 * dates.listing.
 */
private fun isNewListingBanner(
    listing: ListingSummary,
    daysOnMarketBannerConfig: DaysOnMarketBannerConfig
) = listing.listingStatusGroup.type in listOf(
    ListingStatusGroupType.ACTIVE,
    ListingStatusGroupType.COMING_SOON
)
        && listing.dates.listing.isNewListingDateValid(daysOnMarketBannerConfig)

/**
 * Check if the listing date passed in parameter makes it a new Listing
 * The config of the tenant will be ignored if never set
 * @param daysOnMarketBannerConfig config of the tenant
 * @return True if the listing is a new listing according to the config
 */
private fun Date?.isNewListingDateValid(daysOnMarketBannerConfig: DaysOnMarketBannerConfig): Boolean {
    // With no listing date, the listing is never treated as new.
    if (this == null) return false
    val daysSinceDate = daysSinceDate()
    // Default: 14 days are considered "new".
    return if (daysOnMarketBannerConfig.isConfigAvailable()) {
        daysOnMarketBannerConfig.isAvailable(daysSinceDate)
    } else {
        // The window is inclusive, so a date 14 days ago counts as new and one 15 days ago does
        // not.
        daysSinceDate <= 14
    }
}

/**
 * Both dates are truncated with removeTime and the millisecond gap is converted to days. For
 * example, 259,200,000 ms becomes 259,200 s and then 3.0 days, which gives 3. Rounding with rint
 * absorbs gaps that are not whole days, and future dates give negative results.
 */
private fun Date.daysSinceDate(): Int {
    val diff = removeTime(Date()).time - removeTime(this).time
    val secondInMils = 1000.0
    val minutesInSec = 60.0
    val hoursInSec = 24.0
    val diffInSec = diff / secondInMils
    val hours = Math.rint(diffInSec / minutesInSec / minutesInSec / hoursInSec)
    return hours.toInt()
}

/**
 * The preview uses an active listing with a config value of 100, so the result depends on the
 * default daysOnMarket and listing date.
 */
@Preview(showBackground = true)
@Composable
private fun ListingInfoBannerViewPreview() {
    ListingInfoBannerView(
        listing = ListingSummary(
            listingStatusGroup = ListingStatusGroup(type = ListingStatusGroupType.ACTIVE),
            listingStatus = ListingStatus(code = "ACTIVE")
        ),
        daysOnMarketBannerConfig = DaysOnMarketBannerConfig(100),
    )
}
