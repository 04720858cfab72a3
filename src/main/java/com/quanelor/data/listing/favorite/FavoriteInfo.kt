/*
 * Immutable record of one listing's favorite entry; defaults give a blank, read entry with
 * undefined status.
 */
package com.quanelor.data.listing.favorite

import com.quanelor.data.listing.FavoriteStatusType
import java.util.Date

data class FavoriteInfo(
  val listingId: String = "",
  val isRead: Boolean = true,
  val statusType: FavoriteStatusType = FavoriteStatusType.UNDEFINED,
  val sentDate: Date? = null,
  val origin: String = ""
)
