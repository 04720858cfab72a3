package com.alsavia.repository

import com.quanelor.data.FetchDataError
import com.quanelor.data.listing.FavoriteStatusType

/**
 * The contact's favorite listings on the server.
 */
interface FavoriteRepository {

    /**
     * Marks the contact's favorites of this status type with these listing ids as read.
     */
    fun markFavoriteAsRead(
        listingIds: List<String>,
        contactId: String,
        favoriteStatusType: FavoriteStatusType,
        success: () -> Unit,
        failure: (FetchDataError) -> Unit
    )
}
