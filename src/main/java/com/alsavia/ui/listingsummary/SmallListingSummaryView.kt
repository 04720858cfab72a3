/*
 * Lays out one listing of the small list as a Row. A Box holds a fixed 120 by 90 dp thumbnail with
 * the selection check over its top-right corner, and a column beside it holds the status banner,
 * prices, address and infos. Every part gets useSmallListingList = true. Unlike the large row,
 * this row shows no info or favorite banner.
 */
package com.alsavia.ui.listingsummary

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.favorite.FavoriteInfo
import com.alsavia.ui.listingsummary.banner.listingstatus.ListingStatusBannerView
import com.alsavia.ui.listingsummary.price.ListingPricesView

/**
 * A listing row of the legacy (small) list: a thumbnail on the left, then the status banner, the
 * prices, the address and the infos in small text. In selection mode a selected row shows a check
 * on its thumbnail.
 */
@ExperimentalAnimationApi
@Composable
fun SmallListingSummaryView(
    modifier: Modifier = Modifier,
    `object`: ListingSummary,
    favoriteInfo: FavoriteInfo,
    isSelectedState: Boolean,
    isSelectionMode: Boolean
) {
    Row(modifier = modifier) {
        Box {
            ListingPhotoView(
                useSmallListingList = true,
                modifier = Modifier
                    .width(120.dp)
                    .height(90.dp),
                listing = `object`
            )
            // The check is shown only when isSelectionMode and isSelectedState are both true. It
            // sits inside the thumbnail's top-right corner with a 5dp inset, half the large row's
            // 10dp.
            androidx.compose.animation.AnimatedVisibility(
                visible = isSelectionMode && isSelectedState,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(5.dp)
            ) {
                Box {
                    SmallListingSummaryViewIcon()
                }
            }
        }
        // There are no spacers or vertical padding, so the four parts stack directly, 10dp to the
        // right of the thumbnail.
        Column(modifier = Modifier.padding(start = 10.dp, end = 5.dp)) {
            ListingStatusBannerView(useSmallListingList = true, listing = `object`)
            ListingPricesView(listing = `object`)
            ListingAddressView(true, listing = `object`)
            ListingInfosView(useSmallListingList = true, infos = `object`.infos)
        }
    }
}
