/*
 * Shows a favorite listing's origin text as a dark, see-through banner. It shows only when the
 * listing is marked available and the origin holds non-blank text. In any other case it draws
 * nothing at all.
 */
package com.alsavia.ui.listingsummary.banner.favorite

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import com.quanelor.data.listing.FavoriteStatusType
import com.quanelor.data.listing.favorite.FavoriteInfo
import com.alsavia.R
import com.alsavia.ui.listingsummary.banner.common.BannerView
import java.util.Date

@Composable
internal fun FavoriteBannerView(
    modifier: Modifier = Modifier,
    favoriteInfo: FavoriteInfo,
    isAvailable: Boolean
) {
    // When the check fails, nothing is emitted, so the modifier passed in takes up no space.
    if (isFavoriteBannerVisible(favoriteInfo, isAvailable)) {
        BannerView(
            modifier = modifier,
            label = favoriteInfo.origin,
            color = colorResource(id = R.color.black_color_alpha_66),
            useSmallListingList = false
        )
    }
}

/**
 * isNotBlank treats text made only of whitespace as empty. An origin of "  " therefore hides the
 * banner, just as "" does.
 */
private fun isFavoriteBannerVisible(favoriteInfo: FavoriteInfo, isAvailable: Boolean): Boolean {
    return isAvailable && favoriteInfo.origin.isNotBlank()
}

/**
 * The preview sets isAvailable to true and origin to "Origin", so the banner appears.
 */
@Preview
@Composable
private fun OriginBannerViewProspectsMatchPreview() {
    FavoriteBannerView(favoriteInfo = FavoriteInfo("listing_id", true, FavoriteStatusType.FAVORITE, Date(), "Origin"), isAvailable = true
    )
}
