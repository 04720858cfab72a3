/*
 * Implements FavoriteRepository with one "markFavoritesAsRead" request per call.
 */
package com.alsavia.repository.impl

import com.alsavia.repository.FavoriteRepository
import com.alsavia.repository.sendServerRequest
import com.quanelor.data.FetchDataError
import com.quanelor.data.listing.FavoriteStatusType

/**
 * The contact's favorites on the app's server ("markFavoritesAsRead").
 */
class FavoriteRepositoryImpl : FavoriteRepository {

    /**
     * The status goes as the enum constant's name. Success takes nothing from the answer, and
     * failure gets the server's error.
     */
    override fun markFavoriteAsRead(
        listingIds: List<String>,
        contactId: String,
        favoriteStatusType: FavoriteStatusType,
        success: () -> Unit,
        failure: (FetchDataError) -> Unit
    ) = sendServerRequest(
        "markFavoritesAsRead",
        mapOf("contactId" to contactId, "ids" to listingIds, "status" to favoriteStatusType.name),
        { success() },
        failure
    )
}
