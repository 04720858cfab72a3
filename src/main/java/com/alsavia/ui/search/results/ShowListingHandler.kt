package com.alsavia.ui.search.results

import com.quanelor.data.listing.FavoriteStatusType
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.favorite.FavoritesInfo
import com.quanelor.data.search.SearchMode

/**
 * An activity that hosts the listing sheet; fragments reach it by casting their activity.
 */
interface ShowListingHandler {

    /**
     * Opens the listing in the sheet, among the listings shown with it, in the given start state.
     */
    fun showListing(
        viewMode: SearchMode,
        listingSummary: ListingSummary,
        displayedListingSummaries: List<ListingSummary>,
        favoriteStatusType: FavoriteStatusType,
        favoritesInfo: FavoritesInfo,
        instaviewSession: String? = null,
        openListingStartState: ListingOpenStartState
    )

    /**
     * Opens the listing sheet all the way.
     */
    fun expandListing()
}
