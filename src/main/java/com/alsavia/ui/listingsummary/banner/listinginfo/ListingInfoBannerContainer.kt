/*
 * Embeds the Compose listing info banner in XML or View-based layouts. Callers set listing and
 * daysOnMarketBannerConfig from outside, and Content passes both values on to
 * ListingInfoBannerView together with the list format read from an injected interactor.
 */
package com.alsavia.ui.listingsummary.banner.listinginfo

import android.content.Context
import android.util.AttributeSet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView

import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.banner.DaysOnMarketBannerConfig
import com.quanelor.data.searchresult.isLegacy
import com.quanelor.datasource.local.preferences.GetListingListFormatInteractor

import org.koin.java.KoinJavaComponent

/**
 * Use this container when you need to show a listing info banner in xml views
 */
class ListingInfoBannerContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * Resolved through Koin on first access, so a GetListingListFormatInteractor binding must be
     * registered before Content first runs.
     */
    private val getCurrentListingListFormatInteractor: GetListingListFormatInteractor by
        KoinJavaComponent.inject(GetListingListFormatInteractor::class.java)

    /**
     * The value is kept in Compose state so that assigning a new listing from View code makes
     * Content recompose with it. Until then the default empty ListingSummary is shown.
     */
    private val _listing = mutableStateOf(ListingSummary())
    var listing: ListingSummary
        get() = _listing.value
        set(value) {
            _listing.value = value
        }

    private val _daysOnMarketBannerConfig = mutableStateOf(DaysOnMarketBannerConfig())
    var daysOnMarketBannerConfig: DaysOnMarketBannerConfig
        get() = _daysOnMarketBannerConfig.value
        set(value) {
            _daysOnMarketBannerConfig.value = value
        }

    @Composable
    override fun Content() {
        // The list format is read on every composition, and a legacy format makes the banner use
        // its small layout.
        ListingInfoBannerView(
            useSmallListingList = getCurrentListingListFormatInteractor.execute().isLegacy(),
            listing = listing,
            daysOnMarketBannerConfig = daysOnMarketBannerConfig
        )
    }
}
