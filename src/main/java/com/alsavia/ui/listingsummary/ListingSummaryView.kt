/*
 * Lays out one listing of the large list as a Compose column. A Box stacks the photo, a column of
 * banners over its top-left corner and a selection check over its top-right corner, and a padded
 * column below it holds the text parts. Every child gets the same ListingSummary. The favorite
 * banner also takes favoriteInfo and its availability flag, and the info banner takes the
 * days-on-market config. The check fades in and out through AnimatedVisibility, so a change of
 * selection mode or state only needs a recomposition with the new flags.
 */
package com.alsavia.ui.listingsummary

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.banner.DaysOnMarketBannerConfig
import com.quanelor.data.listing.favorite.FavoriteInfo
import com.alsavia.ui.listingsummary.banner.favorite.FavoriteBannerView
import com.alsavia.ui.listingsummary.banner.listinginfo.ListingInfoBannerView
import com.alsavia.ui.listingsummary.banner.listingstatus.ListingStatusBannerView
import com.alsavia.ui.listingsummary.price.ListingPricesView

/**
 * A listing row of the list: the photo with the status, info and favorite banners on it, then the
 * prices, the address and the infos. In selection mode a selected row shows a check on its photo.
 */
@ExperimentalAnimationApi
@Composable
fun ListingSummaryView(
    modifier: Modifier = Modifier,
    `object`: ListingSummary,
    favoriteInfo: FavoriteInfo,
    isFavoriteBannerAvailable: Boolean,
    daysOnMarketBannerConfig: DaysOnMarketBannerConfig,
    isSelectedState: Boolean,
    isSelectionMode: Boolean
) {
    Column(modifier = modifier) {
        // Box draws its children in order, so the banners and the check, declared after the photo,
        // are painted on top of it.
        Box {
            ListingPhotoView(useSmallListingList = false, listing = `object`)
            // The banners sit 10dp in from the photo's top-left edge. The status and info banners
            // share one row, 5dp apart through the status banner's end padding. The favorite
            // banner goes 5dp under that row.
            Column(modifier = Modifier.padding(start = 10.dp, top = 10.dp)) {
                Row {
                    ListingStatusBannerView(
                        modifier = Modifier.padding(end = 5.dp),
                        listing = `object`
                    )
                    ListingInfoBannerView(
                        listing = `object`,
                        daysOnMarketBannerConfig = daysOnMarketBannerConfig
                    )
                }
                FavoriteBannerView(
                    modifier = Modifier.padding(top = 5.dp),
                    favoriteInfo = favoriteInfo,
                    isAvailable = isFavoriteBannerAvailable
                )
            }
            // The check is shown only when isSelectionMode and isSelectedState are both true, so
            // selection mode alone adds nothing. align(TopEnd) pins it 10dp inside the photo's
            // top-right corner.
            androidx.compose.animation.AnimatedVisibility(
                visible = isSelectionMode && isSelectedState,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(10.dp)
            ) {
                Box {
                    ListingSummaryViewIcon()
                }
            }
        }
        // The text block has 12dp of padding at the start, 7dp under the photo, and 5dp at the end
        // and bottom. Spacers of 3dp separate the prices, the address and the infos.
        Column(modifier = Modifier.padding(start = 12.dp, top = 7.dp, end = 5.dp, bottom = 5.dp)) {
            ListingPricesView(listing = `object`)
            Spacer(modifier = Modifier.height(3.dp))
            // The positional false here is true in the small row, matching the useSmallListingList
            // value its neighbours pass by name.
            ListingAddressView(false, listing = `object`)
            Spacer(modifier = Modifier.height(3.dp))
            ListingInfosView(useSmallListingList = false, infos = `object`.infos)
        }
    }
}
