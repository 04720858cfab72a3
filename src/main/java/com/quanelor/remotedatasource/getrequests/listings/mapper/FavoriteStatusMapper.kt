/*
 * Maps a status key to FavoriteStatusType: only the exact strings "4" to "7" match, and anything
 * else, including an empty string, yields UNDEFINED.
 */
package com.quanelor.remotedatasource.getrequests.listings.mapper

import com.quanelor.data.listing.FavoriteStatusType

internal class FavoriteStatusMapper {
    fun toModel(key: String): FavoriteStatusType {
        return when(key) {
            "4" -> FavoriteStatusType.REJECTED
            "5" -> FavoriteStatusType.FAVORITE
            "6" -> FavoriteStatusType.POSSIBILITY
            "7" -> FavoriteStatusType.SUGGESTED

            else -> FavoriteStatusType.UNDEFINED
        }
    }
}
