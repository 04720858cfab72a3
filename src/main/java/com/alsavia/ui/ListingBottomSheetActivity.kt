package com.alsavia.ui

import com.quanelor.data.listing.FavoriteStatusType
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.favorite.FavoritesInfo
import com.quanelor.data.search.SearchMode
import com.alsavia.ui.common.BaseAppCompatActivity
import com.alsavia.ui.search.results.ListingOpenStartState
import com.alsavia.ui.search.results.ShowListingHandler

/**
 * An activity whose screens can open a listing in its listing sheet.
 */
abstract class ListingBottomSheetActivity : BaseAppCompatActivity(), ShowListingHandler {

    /**
     * Called when the dialog telling of a branding change closes; subclasses rebuild what shows
     * the branding.
     */
    open fun onBrandingChangeDialogClosed() {
    }

    /**
     * The listing sheet is not in the build yet (it comes with the listing-info screens): the
     * listing is not shown until then.
     */
    override fun showListing(
        viewMode: SearchMode,
        listingSummary: ListingSummary,
        displayedListingSummaries: List<ListingSummary>,
        favoriteStatusType: FavoriteStatusType,
        favoritesInfo: FavoritesInfo,
        instaviewSession: String?,
        openListingStartState: ListingOpenStartState
    ) {
    }
}
