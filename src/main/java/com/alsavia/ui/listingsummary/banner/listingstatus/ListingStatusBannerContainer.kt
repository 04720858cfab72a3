/*
 * Embeds ListingStatusBannerView in a classic Android view hierarchy. The listing property is
 * backed by Compose state, so setting it recomposes the banner. On each composition the current
 * list format is read from a Koin-injected interactor, and the small layout is used when that
 * format is legacy.
 */
package com.alsavia.ui.listingsummary.banner.listingstatus

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.searchresult.isLegacy
import com.quanelor.datasource.local.preferences.GetListingListFormatInteractor
import org.koin.java.KoinJavaComponent

class ListingStatusBannerContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {
    /**
     * Injected lazily, so Koin must be set up before the first composition.
     */
    private val getCurrentListingListFormatInteractor by KoinJavaComponent.inject<GetListingListFormatInteractor>(GetListingListFormatInteractor::class.java)
    /**
     * Holds an empty ListingSummary until a caller assigns listing.
     */
    private val _listing = mutableStateOf(ListingSummary())
    var listing: ListingSummary
        get() = _listing.value
        set(value) {
            _listing.value = value
        }

    @Composable
    override fun Content() {
        ListingStatusBannerView(
            useSmallListingList = getCurrentListingListFormatInteractor.execute().isLegacy(),
            listing = listing,
        )
    }
}
