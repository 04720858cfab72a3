/*
 * Converts favorite statuses to string keys and back.
 */
package com.alsavia.ui.common.extensionfunctions

import com.quanelor.data.listing.FavoriteStatusType
import com.quanelor.data.listing.FavoriteStatusType.FAVORITE
import com.quanelor.data.listing.FavoriteStatusType.POSSIBILITY
import com.quanelor.data.listing.FavoriteStatusType.REJECTED
import com.quanelor.data.listing.FavoriteStatusType.SUGGESTED
import com.quanelor.data.listing.FavoriteStatusType.UNDEFINED

/**
 * The receiver is ignored, so this works from any entry. Any unrecognized key maps to FAVORITE,
 * including the key produced for UNDEFINED, so UNDEFINED does not round-trip.
 */
fun FavoriteStatusType.fromKey(key: String): FavoriteStatusType {
    return when (key) {
        "4" -> REJECTED
        "5" -> FAVORITE
        "6" -> POSSIBILITY
        "7" -> SUGGESTED
        else -> FAVORITE
    }
}

val FavoriteStatusType.key: String
    get() {
        // This `when` has no else, so adding an enum entry forces a new branch here.
        return when (this) {
            REJECTED -> "4"
            FAVORITE -> "5"
            POSSIBILITY -> "6"
            SUGGESTED -> "7"
            UNDEFINED -> ""
        }
    }
