/*
 * Holds the search mode, the listing id and optional related ids, contact, favorite status and a
 * rental-only flag that configure the listing info view model.
 */
package com.alsavia.ui.listingInfo

import com.quanelor.data.listing.FavoriteStatusType
import com.quanelor.data.search.SearchMode

import java.io.Serializable

data class ListingInfoConfig(
    val searchMode: SearchMode,
    val listingId: String,
    val listingIds: List<String>?,
    val contactId: String?,
    val favoriteStatusType: FavoriteStatusType?,
    val isFromRentalSearchOnly: Boolean,
): Serializable
